/*
 * Holds a list of TagListTagItem and an index into it, which getCurrentTag resolves to one item.
 */
package com.linecorp.linesticker.model;

import java.util.List;

public class TagListStickerItem {
    private int position;
    private List<TagListTagItem> tags;

    /**
     * Returns null for a null list or for a position at or past its end. For example, with two
     * tags, position 1 gives the second tag and position 2 gives null.
     */
    public TagListTagItem getCurrentTag() {
        if (tags == null || position >= tags.size()) {
            return null;
        }

        return tags.get(position);
    }

    public int getPosition() {
        return position;
    }

    public List<TagListTagItem> getTags() {
        return tags;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTags(List<TagListTagItem> tags) {
        this.tags = tags;
    }
}
