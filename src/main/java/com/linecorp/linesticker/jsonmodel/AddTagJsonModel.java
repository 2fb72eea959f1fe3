/*
 * Holds the identifier that the server returns for a newly added tag.
 */
package com.linecorp.linesticker.jsonmodel;

public class AddTagJsonModel {
	private String newTagId;

	public String getNewTagId() {
		return newTagId;
	}

	public void setNewTagId(String newTagId) {
		this.newTagId = newTagId;
	}
	
}
