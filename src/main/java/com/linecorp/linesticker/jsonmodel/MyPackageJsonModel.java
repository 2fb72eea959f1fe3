/*
 * One page of MyPackageItemModel entries, with their int count, a nextTimestamp string for the
 * following page and a packageNotBrowseMessage string.
 */
package com.linecorp.linesticker.jsonmodel;

import com.linecorp.linesticker.model.MyPackageItemModel;

public class MyPackageJsonModel {
	
	private int myGoodPackageCount;
	private MyPackageItemModel[] myGoodPackages;
	/**
	 * Unlike MyGoodJsonModel and MyTagJsonModel, this cursor field has no prefix, so the JSON key
	 * it maps to is plain nextTimestamp.
	 */
	private String nextTimestamp;
	private String packageNotBrowseMessage;
	
	public int getMyGoodPackageCount() {
		return myGoodPackageCount;
	}
	public MyPackageItemModel[] getMyGoodPackages() {
		return myGoodPackages;
	}
	public String getNextTimestamp() {
		return nextTimestamp;
	}
	public String getPackageNotBrowseMessage() {
		return packageNotBrowseMessage;
	}
	public void setMyGoodPackageCount(int myGoodPackageCount) {
		this.myGoodPackageCount = myGoodPackageCount;
	}
	public void setMyGoodPackages(MyPackageItemModel[] myGoodPackages) {
		this.myGoodPackages = myGoodPackages;
	}
	public void setNextTimestamp(String nextTimestamp) {
		this.nextTimestamp = nextTimestamp;
	}
	public void setPackageNotBrowseMessage(String packageNotBrowseMessage) {
		this.packageNotBrowseMessage = packageNotBrowseMessage;
	}
	
}
