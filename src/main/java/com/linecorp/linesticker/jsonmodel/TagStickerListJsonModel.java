/*
 * Pairs a page of TagStickerListItemModel entries with an int nextPage value, both stored and
 * returned as given.
 */
package com.linecorp.linesticker.jsonmodel;

import com.linecorp.linesticker.model.TagStickerListItemModel;

public class TagStickerListJsonModel 
{
	private int nextPage;
	/**
	 * Starts as null, not an empty array, until setStickers is called.
	 */
	private TagStickerListItemModel[] stickers;
	
	/**
	 * @return the nextPage
	 */
	public int getNextPage() {
		return nextPage;
	}
	public TagStickerListItemModel[] getStickers() {
		return stickers;
	}
	/**
	 * @param nextPage the nextPage to set
	 */
	public void setNextPage(int nextPage) {
		this.nextPage = nextPage;
	}
	public void setStickers(TagStickerListItemModel[] stickers) {
		this.stickers = stickers;
	}
	
	
	

}
