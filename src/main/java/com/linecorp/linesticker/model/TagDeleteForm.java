package com.linecorp.linesticker.model;

/**
 * The inner object of TagDeleteRequestForm: the ids of the tags to delete.
 */
public class TagDeleteForm {
	private String[] tagIds;

	public void setTagIds(String[] tagIds) {
		// The array is stored by reference, so later changes by the caller show here.
		this.tagIds = tagIds;
	}
}
