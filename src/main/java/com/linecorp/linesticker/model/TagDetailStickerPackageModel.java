/*
 * Describes a sticker package for a tag detail: author and package names, a package id, a
 * showSticker string, a currentCountry flag that starts false, and an array of PackageStickerModel
 * entries. All fields are read and assigned directly.
 */
package com.linecorp.linesticker.model;

public class TagDetailStickerPackageModel {
	
	private String authorName;
    private boolean currentCountry;
    private String packageId;
    private String packageName;
    private String showSticker;
    /**
     * getStickers returns this array itself and setStickers keeps the caller's array, so changes
     * to its elements on either side show through; the field is null until set, so check it before
     * iterating.
     */
    private PackageStickerModel[] stickers;
    
	public String getAuthorName() {
		return authorName;
	}
	public String getPackageId() {
		return packageId;
	}
	public String getPackageName() {
		return packageName;
	}
	public String getShowSticker() {
		return showSticker;
	}
	public PackageStickerModel[] getStickers() {
		return stickers;
	}
	public boolean isCurrentCountry() {
		return currentCountry;
	}
	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}
	public void setCurrentCountry(boolean currentCountry) {
		this.currentCountry = currentCountry;
	}
	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public void setShowSticker(String showSticker) {
		this.showSticker = showSticker;
	}
	public void setStickers(PackageStickerModel[] stickers) {
		this.stickers = stickers;
	}
}
