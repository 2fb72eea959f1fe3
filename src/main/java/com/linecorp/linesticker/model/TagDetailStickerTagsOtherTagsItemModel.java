/*
 * Pairs a tag with its user for one entry of the otherTags array in TagDetailStickerTagsModel,
 * with a clickGood flag that starts false. Its shape matches the myTags item class, but the two
 * are distinct types and cannot stand in for each other.
 */
package com.linecorp.linesticker.model;

public class TagDetailStickerTagsOtherTagsItemModel {
	
	private boolean clickGood;
	private TagDetailStickerTagsOtherTagsItemTagModel tag;
	private TagDetailStickerTagsOtherTagsItemUserModel user;
	
	public TagDetailStickerTagsOtherTagsItemTagModel getTag() {
		return tag;
	}
	public TagDetailStickerTagsOtherTagsItemUserModel getUser() {
		return user;
	}
	public boolean isClickGood() {
		return clickGood;
	}
	public void setClickGood(boolean clickGood) {
		this.clickGood = clickGood;
	}
	public void setTag(TagDetailStickerTagsOtherTagsItemTagModel tag) {
		this.tag = tag;
	}
	public void setUser(TagDetailStickerTagsOtherTagsItemUserModel user) {
		this.user = user;
	}
}
