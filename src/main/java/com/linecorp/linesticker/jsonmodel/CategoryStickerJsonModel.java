/*
 * One page of CategoryStickerModel entries in a category, with an int count and an int nextId that
 * points to the following page.
 */
package com.linecorp.linesticker.jsonmodel;

import com.linecorp.linesticker.model.CategoryStickerModel;

public class CategoryStickerJsonModel {
	private int count;
	private CategoryStickerModel[] list;
	private int nextId;
	public int getCount() {
		return count;
	}
	public CategoryStickerModel[] getList() {
		return list;
	}
	public int getNextId() {
		return nextId;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setList(CategoryStickerModel[] list) {
		this.list = list;
	}
	public void setNextId(int nextId) {
		this.nextId = nextId;
	}
	
}
