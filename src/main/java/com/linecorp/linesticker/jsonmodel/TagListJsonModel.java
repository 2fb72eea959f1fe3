/*
 * Carries two tag lists side by side, each with its own page counter, plus one message String;
 * getters and setters pass values straight through without checks.
 */
package com.linecorp.linesticker.jsonmodel;

import com.linecorp.linesticker.model.TagsItemModel;

public class TagListJsonModel {
	/**
	 * The int page fields default to 0 when never set, and nothing here ties myNextPage to the
	 * length of myTags or otherNextPage to otherTags.
	 */
	private int myNextPage;
	private TagsItemModel[] myTags;
	private int otherNextPage;
	private TagsItemModel[] otherTags;
	private String tagOwnerMessage;
	public int getMyNextPage() {
		return myNextPage;
	}
	public TagsItemModel[] getMyTags() {
		return myTags;
	}
	public int getOtherNextPage() {
		return otherNextPage;
	}
	public TagsItemModel[] getOtherTags() {
		return otherTags;
	}
	public String getTagOwnerMessage() {
		return tagOwnerMessage;
	}
	public void setMyNextPage(int myNextPage) {
		this.myNextPage = myNextPage;
	}
	public void setMyTags(TagsItemModel[] myTags) {
		this.myTags = myTags;
	}
	public void setOtherNextPage(int otherNextPage) {
		this.otherNextPage = otherNextPage;
	}
	public void setOtherTags(TagsItemModel[] otherTags) {
		this.otherTags = otherTags;
	}
	public void setTagOwnerMessage(String tagOwnerMessage) {
		this.tagOwnerMessage = tagOwnerMessage;
	}
	
	

}
