/*
 * Notice count response: an int count plus a list field that is a plain String.
 */
package com.linecorp.linesticker.jsonmodel;

public class NoticeCountJsonModel {
	
	private int count;
	private String list;
	public int getCount() {
		return count;
	}
	public String getList() {
		return list;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setList(String list) {
		this.list = list;
	}
	
	
}
