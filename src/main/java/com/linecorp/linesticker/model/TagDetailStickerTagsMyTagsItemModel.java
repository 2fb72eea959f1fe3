/*
 * Pairs a tag with its user for one entry of the myTags array in TagDetailStickerTagsModel, plus a
 * clickGood flag that starts false. It mirrors TagDetailStickerTagsOtherTagsItemModel field for
 * field but uses the MyTags tag and user types.
 */
package com.linecorp.linesticker.model;

public class TagDetailStickerTagsMyTagsItemModel {
	
	private boolean clickGood;
	private TagDetailStickerTagsMyTagsItemTagModel tag;
	private TagDetailStickerTagsMyTagsItemUserModel user;
	
	public TagDetailStickerTagsMyTagsItemTagModel getTag() {
		return tag;
	}
	public TagDetailStickerTagsMyTagsItemUserModel getUser() {
		return user;
	}
	public boolean isClickGood() {
		return clickGood;
	}
	public void setClickGood(boolean clickGood) {
		this.clickGood = clickGood;
	}
	public void setTag(TagDetailStickerTagsMyTagsItemTagModel tag) {
		this.tag = tag;
	}
	public void setUser(TagDetailStickerTagsMyTagsItemUserModel user) {
		this.user = user;
	}
}
