/*
 * One page of GoodUsersItemModel entries, with an int count and a nextTimeStamp string that marks
 * the following page; note the capital S in its name.
 */
package com.linecorp.linesticker.jsonmodel;

import com.linecorp.linesticker.model.GoodUsersItemModel;

public class GoodUsersJsonModel {
	
	
	private int count;
	private String nextTimeStamp;
	private GoodUsersItemModel[] users;

	public int getCount() {
		return count;
	}
	public String getNextTimeStamp() {
		return nextTimeStamp;
	}
	public GoodUsersItemModel[] getUsers() {
		return users;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setNextTimeStamp(String nextTimeStamp) {
		this.nextTimeStamp = nextTimeStamp;
	}
	public void setUsers(GoodUsersItemModel[] users) {
		this.users = users;
	}
	
}
