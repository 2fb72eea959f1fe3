/*
 * One page of MyGoodItemModel tags, with their int count, a timestamp string for the following
 * page and a tagNotBrowseMessage string.
 */
package com.linecorp.linesticker.jsonmodel;

import com.linecorp.linesticker.model.MyGoodItemModel;

public class MyGoodJsonModel {

	private int myGoodTagCount;
	/**
	 * The cursor carries the myGoodTag prefix, so under Gson's default naming it maps only to that
	 * exact JSON key, not to a plain nextTimestamp.
	 */
	private String myGoodTagNextTimestamp;
	private MyGoodItemModel[] myGoodTags;
	private String tagNotBrowseMessage;
	
	public int getMyGoodTagCount() {
		return myGoodTagCount;
	}
	public String getMyGoodTagNextTimestamp() {
		return myGoodTagNextTimestamp;
	}
	public MyGoodItemModel[] getMyGoodTags() {
		return myGoodTags;
	}
	public String getTagNotBrowseMessage() {
		return tagNotBrowseMessage;
	}
	public void setMyGoodTagCount(int myGoodTagCount) {
		this.myGoodTagCount = myGoodTagCount;
	}
	public void setMyGoodTagNextTimestamp(String myGoodTagNextTimestamp) {
		this.myGoodTagNextTimestamp = myGoodTagNextTimestamp;
	}
	public void setMyGoodTags(MyGoodItemModel[] myGoodTags) {
		this.myGoodTags = myGoodTags;
	}
	public void setTagNotBrowseMessage(String tagNotBrowseMessage) {
		this.tagNotBrowseMessage = tagNotBrowseMessage;
	}
	
}
