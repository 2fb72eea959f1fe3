/*
 * Groups the tags on a sticker into two arrays, myTags and otherTags, each with its own next-page
 * string, plus myCount, totalCount and tagOwnerMessage. Fields are stored and returned directly,
 * arrays included, with no link kept between the counts and the array lengths.
 */
package com.linecorp.linesticker.model;

public class TagDetailStickerTagsModel {
	
	/**
	 * myCount is a String while totalCount is an int, so comparing them needs myCount parsed
	 * first; nothing here keeps either in step with the arrays.
	 */
	private String myCount;
	private String myNextPage;
	/**
	 * Each array is null until set, and its getter returns the stored array itself, not a copy.
	 */
	private TagDetailStickerTagsMyTagsItemModel[] myTags;
	private String otherNextPage;
	private TagDetailStickerTagsOtherTagsItemModel[] otherTags;
	private String tagOwnerMessage;
	private int totalCount;
	public String getMyCount() {
		return myCount;
	}
	public String getMyNextPage() {
		return myNextPage;
	}
	public TagDetailStickerTagsMyTagsItemModel[] getMyTags() {
		return myTags;
	}
	public String getOtherNextPage() {
		return otherNextPage;
	}
	public TagDetailStickerTagsOtherTagsItemModel[] getOtherTags() {
		return otherTags;
	}
	public String getTagOwnerMessage() {
		return tagOwnerMessage;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setMyCount(String myCount) {
		this.myCount = myCount;
	}
	public void setMyNextPage(String myNextPage) {
		this.myNextPage = myNextPage;
	}
	public void setMyTags(TagDetailStickerTagsMyTagsItemModel[] myTags) {
		this.myTags = myTags;
	}
	public void setOtherNextPage(String otherNextPage) {
		this.otherNextPage = otherNextPage;
	}
	public void setOtherTags(TagDetailStickerTagsOtherTagsItemModel[] otherTags) {
		this.otherTags = otherTags;
	}
	public void setTagOwnerMessage(String tagOwnerMessage) {
		this.tagOwnerMessage = tagOwnerMessage;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
