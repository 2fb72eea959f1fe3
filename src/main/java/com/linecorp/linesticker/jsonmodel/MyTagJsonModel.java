/*
 * Target class that MyTagFragment passes to EncryptedGsonRequest for the tag list. It holds the
 * tag count, the page of MyTagItemModel items, the myTagNextTimestamp cursor and a
 * tagNotBrowseMessage string.
 */
package com.linecorp.linesticker.jsonmodel;

import com.linecorp.linesticker.model.MyTagItemModel;

public class MyTagJsonModel {

	private int myTagCount;
	/**
	 * A String cursor, matching MyTagFragment's own nextTimestamp, which uses "-1" for the first
	 * page.
	 */
	private String myTagNextTimestamp;
	private MyTagItemModel[] myTags;
	private String tagNotBrowseMessage;
	
	public int getMyTagCount() {
		return myTagCount;
	}
	public String getMyTagNextTimestamp() {
		return myTagNextTimestamp;
	}
	public MyTagItemModel[] getMyTags() {
		return myTags;
	}
	public String getTagNotBrowseMessage() {
		return tagNotBrowseMessage;
	}
	public void setMyTagCount(int myTagCount) {
		this.myTagCount = myTagCount;
	}
	public void setMyTagNextTimestamp(String myTagNextTimestamp) {
		this.myTagNextTimestamp = myTagNextTimestamp;
	}
	public void setMyTags(MyTagItemModel[] myTags) {
		this.myTags = myTags;
	}
	public void setTagNotBrowseMessage(String tagNotBrowseMessage) {
		this.tagNotBrowseMessage = tagNotBrowseMessage;
	}
	
}
