package com.linecorp.linesticker.model;

/**
 * One entry in the "my good" list; isCheck is the selection state, and currentCountry is a
 * separate flag.
 */
public class MyGoodItemModel {
	/**
	 * Booleans read false until set; setCheck and isCheck make this the bean property "check".
	 */
	private boolean isCheck;
	private boolean currentCountry;
	private MyGoodStickerModel sticker;
	private MyTagsTagModel tag;
	
	/**
	 * @return the sticker
	 */
	public MyGoodStickerModel getSticker() {
		return sticker;
	}
	/**
	 * @return the tag
	 */
	public MyTagsTagModel getTag() {
		return tag;
	}
	/**
	 * @return the isCheck
	 */
	public boolean isCheck() {
		return isCheck;
	}
	/**
	 * @return the currentCountry
	 */
	public boolean isCurrentCountry() {
		return currentCountry;
	}
	/**
	 * @param isCheck the isCheck to set
	 */
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	/**
	 * @param currentCountry the currentCountry to set
	 */
	public void setCurrentCountry(boolean currentCountry) {
		this.currentCountry = currentCountry;
	}
	/**
	 * @param sticker the sticker to set
	 */
	public void setSticker(MyGoodStickerModel sticker) {
		this.sticker = sticker;
	}
	/**
	 * @param tag the tag to set
	 */
	public void setTag(MyTagsTagModel tag) {
		this.tag = tag;
	}
	
	

}
