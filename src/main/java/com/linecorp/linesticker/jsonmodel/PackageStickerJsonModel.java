package com.linecorp.linesticker.jsonmodel;

import com.linecorp.linesticker.model.PackageStickerModel;

public class PackageStickerJsonModel {
	/* Response: 貼圖包內貼圖清單
	 */
	

	private String authorName;
	private String copyRight;
	private String description;
	/**
	 * Held as an int, unlike the String counts in some other response models.
	 */
	private int goodNum;
	private int nextPage;
	private String packageName;
	/**
	 * A single sticker held apart from the stickers array.
	 */
	private PackageStickerModel showSticker;
	/**
	 * The current page of stickers; nextPage is an int that numbers the following page.
	 */
	private PackageStickerModel[] stickers;
	/**
	 * The boolean fields have is-prefixed getters, isClickGood and isFree, while their setters
	 * keep the set prefix.
	 */
	private boolean clickGood;
	private boolean free;
	
	public String getAuthorName() {
		return authorName;
	}
	public String getCopyRight() {
		return copyRight;
	}
	public String getDescription() {
		return description;
	}
	public int getGoodNum() {
		return goodNum;
	}
	public int getNextPage() {
		return nextPage;
	}
	public String getPackageName() {
		return packageName;
	}
	public PackageStickerModel getShowSticker() {
		return showSticker;
	}
	public PackageStickerModel[] getStickers() {
		return stickers;
	}
	public boolean isClickGood() {
		return clickGood;
	}
	public boolean isFree() {
		return free;
	}
	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}
	public void setClickGood(boolean clickGood) {
		this.clickGood = clickGood;
	}
	public void setCopyRight(String copyRight) {
		this.copyRight = copyRight;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setFree(boolean free) {
		this.free = free;
	}
	public void setGoodNum(int goodNum) {
		this.goodNum = goodNum;
	}
	public void setNextPage(int nextPage) {
		this.nextPage = nextPage;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public void setShowSticker(PackageStickerModel showSticker) {
		this.showSticker = showSticker;
	}
	public void setStickers(PackageStickerModel[] stickers) {
		this.stickers = stickers;
	}

	
}
