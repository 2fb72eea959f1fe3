package com.linecorp.linesticker.model;

/**
 * One package in "my packages": author, id, name and a sticker to show.
 */
public class MyPackageItemModel {
	private String authorName;
	/**
	 * isCheck is the selection flag and reads false until setCheck is called.
	 */
	private boolean isCheck;
	private String packageId;
	private String packageName;
	/**
	 * currentCountry reads false until set.
	 */
	private boolean currentCountry;
	private MyPackageStickerModel showSticker;
	
	/**
	 * @return the authorName
	 */
	public String getAuthorName() {
		return authorName;
	}
	/**
	 * @return the packageId
	 */
	public String getPackageId() {
		return packageId;
	}
	/**
	 * @return the packageName
	 */
	public String getPackageName() {
		return packageName;
	}
	/**
	 * @return the currentCountry
	 */
	public boolean isCurrentCountry() {
		return currentCountry;
	}
	/**
	 * @return the showSticker
	 */
	public MyPackageStickerModel getShowSticker() {
		return showSticker;
	}
	/**
	 * @return the isCheck
	 */
	public boolean isCheck() {
		return isCheck;
	}
	/**
	 * @param authorName the authorName to set
	 */
	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}
	/**
	 * @param packageId the packageId to set
	 */
	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}
	/**
	 * @param packageName the packageName to set
	 */
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public void setCurrentCountry(boolean currentCountry) {
		this.currentCountry = currentCountry;
	}
	/**
	 * @param showSticker the showSticker to set
	 */
	public void setShowSticker(MyPackageStickerModel showSticker) {
		this.showSticker = showSticker;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	

}
