/*
 * One page of sticker search results: the StickerModel array and a nextPage value kept as a
 * String.
 */
package com.linecorp.linesticker.jsonmodel;

import com.linecorp.linesticker.model.StickerModel;

public class SearchResultJsonModel {
	
	private String nextPage;
	private StickerModel[] stickers;
	public String getNextPage() {
		return nextPage;
	}
	public StickerModel[] getStickers() {
		return stickers;
	}
	public void setNextPage(String nextPage) {
		this.nextPage = nextPage;
	}
	public void setStickers(StickerModel[] stickers) {
		this.stickers = stickers;
	}

}
