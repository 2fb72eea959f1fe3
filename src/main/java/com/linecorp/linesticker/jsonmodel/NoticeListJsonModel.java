/*
 * One page of NoticeModel entries with their count and an int nextId cursor, unlike the string
 * timestamps that the tag models use for paging.
 */
package com.linecorp.linesticker.jsonmodel;

import com.linecorp.linesticker.model.NoticeModel;

public class NoticeListJsonModel {
	
	private int count; //幾個通知
	private NoticeModel[] list;	//完整通知列表
	private int nextId;	// 下次要拉取的ID。若為0，則代表拉到底。
	
	public int getCount() {
		return count;
	}
	public NoticeModel[] getList() {
		return list;
	}
	public int getNextId() {
		return nextId;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setList(NoticeModel[] list) {
		this.list = list;
	}
	public void setNextId(int nextId) {
		this.nextId = nextId;
	}
	
}
