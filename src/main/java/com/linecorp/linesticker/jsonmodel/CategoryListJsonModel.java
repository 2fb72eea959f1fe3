/*
 * Category list response: an array of CategoryModel entries and a count, which arrives as a String
 * rather than a number.
 */
package com.linecorp.linesticker.jsonmodel;

import com.linecorp.linesticker.model.CategoryModel;

public class CategoryListJsonModel {
	
	private String count;
	private CategoryModel[] list;

	public String getCount() {
		return count;
	}
	public CategoryModel[] getList() {
		return list;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setList(CategoryModel[] list) {
		this.list = list;
	}

	
	
}
