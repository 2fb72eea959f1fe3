/*
 * Holds one tag-detail result as a mutable bean made of one boolean flag, two Strings, three
 * arrays and six single nested models for the shown sticker, tag, user, package, sticker tags and
 * reply. Every getter returns its field directly, and every setter assigns its argument without
 * checks or copying. Nothing is computed and no field depends on another, so the setters may be
 * called in any order and any subset of fields may be left unset.
 */
package com.linecorp.linesticker.jsonmodel;

import com.linecorp.linesticker.model.TagDetailShowStickerModel;
import com.linecorp.linesticker.model.TagDetailShowTagModel;
import com.linecorp.linesticker.model.TagDetailShowUserModel;
import com.linecorp.linesticker.model.TagDetailShwoUsersItemModel;
import com.linecorp.linesticker.model.TagDetailStickerPackageModel;
import com.linecorp.linesticker.model.TagDetailStickerTagsModel;
import com.linecorp.linesticker.model.TagDetailTagReplyModel;
import com.linecorp.linesticker.model.TagDetailTagStickersItemModel;

public class TagDetailJsonModel {
	/**
	 * Defaults to false until setClickGood is called; because it is read through isClickGood, bean
	 * tools see the property as clickGood.
	 */
	private boolean clickGood;
	/**
	 * Null until set; no format is checked, so any String is accepted.
	 */
	private String nextTagId;
	private TagDetailShowStickerModel showSticker;
	private TagDetailShowTagModel showTag;
	private TagDetailShowUserModel showUser;
	private String showUserMessage;
	/**
	 * Like every object field here, the three arrays start as null rather than empty, so code
	 * iterating showUsers, stickerKeyWords or tagStickers must check for null first.
	 */
	private TagDetailShwoUsersItemModel[] showUsers;
	private String[] stickerKeyWords;
	private TagDetailStickerPackageModel stickerPackage;
	private TagDetailStickerTagsModel stickerTags;
	private TagDetailTagReplyModel tagReply;
	private TagDetailTagStickersItemModel[] tagStickers;
	public String getNextTagId() {
		return nextTagId;
	}
	public TagDetailShowStickerModel getShowSticker() {
		return showSticker;
	}
	public TagDetailShowTagModel getShowTag() {
		return showTag;
	}
	public TagDetailShowUserModel getShowUser() {
		return showUser;
	}
	public String getShowUserMessage() {
		return showUserMessage;
	}
	/**
	 * Returns the stored array itself, not a copy, so changing its elements changes this model's
	 * state too.
	 */
	public TagDetailShwoUsersItemModel[] getShowUsers() {
		return showUsers;
	}
	public String[] getStickerKeyWords() {
		return stickerKeyWords;
	}
	public TagDetailStickerPackageModel getStickerPackage() {
		return stickerPackage;
	}
	public TagDetailStickerTagsModel getStickerTags() {
		return stickerTags;
	}
	public TagDetailTagReplyModel getTagReply() {
		return tagReply;
	}
	public TagDetailTagStickersItemModel[] getTagStickers() {
		return tagStickers;
	}
	public boolean isClickGood() {
		return clickGood;
	}
	public void setClickGood(boolean clickGood) {
		this.clickGood = clickGood;
	}
	public void setNextTagId(String nextTagId) {
		this.nextTagId = nextTagId;
	}
	public void setShowSticker(TagDetailShowStickerModel showSticker) {
		this.showSticker = showSticker;
	}
	public void setShowTag(TagDetailShowTagModel showTag) {
		this.showTag = showTag;
	}
	public void setShowUser(TagDetailShowUserModel showUser) {
		this.showUser = showUser;
	}
	public void setShowUserMessage(String showUserMessage) {
		this.showUserMessage = showUserMessage;
	}
	/**
	 * Keeps the caller's array reference, so later edits the caller makes to that array show up
	 * through getShowUsers.
	 */
	public void setShowUsers(TagDetailShwoUsersItemModel[] showUsers) {
		this.showUsers = showUsers;
	}
	public void setStickerKeyWords(String[] stickerKeyWords) {
		this.stickerKeyWords = stickerKeyWords;
	}
	public void setStickerPackage(TagDetailStickerPackageModel stickerPackage) {
		this.stickerPackage = stickerPackage;
	}
	public void setStickerTags(TagDetailStickerTagsModel stickerTags) {
		this.stickerTags = stickerTags;
	}
	public void setTagReply(TagDetailTagReplyModel tagReply) {
		this.tagReply = tagReply;
	}
	public void setTagStickers(TagDetailTagStickersItemModel[] tagStickers) {
		this.tagStickers = tagStickers;
	}
	

}
