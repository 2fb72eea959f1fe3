package com.linecorp.linesticker.model;

/**
 * One entry in "my tags", built the same way as MyGoodItemModel but using the MyTags sticker and
 * tag types.
 */
public class MyTagItemModel {
	/**
	 * Both flags read false until set.
	 */
	private boolean isCheck;
	private boolean currentCountry;
	private MyTagsStickerModel sticker;
	private MyTagsTagModel tag;
	/**
	 * @return the sticker
	 */
	public MyTagsStickerModel getSticker() {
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
	public void setSticker(MyTagsStickerModel sticker) {
		this.sticker = sticker;
	}
	/**
	 * @param tag the tag to set
	 */
	public void setTag(MyTagsTagModel tag) {
		this.tag = tag;
	}
}
