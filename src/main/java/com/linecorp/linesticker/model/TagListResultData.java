/*
 * Carries the result of a tag list request: nextPage and nextTagId as Strings, and a List of
 * TagListStickerItem entries, all behind plain accessors.
 */
package com.linecorp.linesticker.model;

import java.util.List;

public class TagListResultData {
    private String nextPage;
    private String nextTagId;
    /**
     * The list reference is stored and returned as is, so every caller shares the same list.
     */
    private List<TagListStickerItem> stickers;

    public String getNextPage() {
        return nextPage;
    }

    public String getNextTagId() {
        return nextTagId;
    }

    public List<TagListStickerItem> getStickers() {
        return stickers;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public void setNextTagId(String nextTagId) {
        this.nextTagId = nextTagId;
    }

    public void setStickers(List<TagListStickerItem> stickers) {
        this.stickers = stickers;
    }
}
