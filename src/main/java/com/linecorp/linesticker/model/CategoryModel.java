package com.linecorp.linesticker.model;

import java.io.Serializable;

/**
 * 類別選單的Model
 */
public class CategoryModel implements Serializable
{
	/**
	 * Fixed serialVersionUID; changing it breaks reading instances serialized with the current
	 * value.
	 */
	private static final long serialVersionUID = -1360321205905483774L;
	private String categoryId;
	private String createdAt;
	private String defaultStickerUrl;
	private String parentId;
	/**
	 * Plain int count, 0 when never set.
	 */
	private int stickerCount;
	/**
	 * The type nests itself, so a category tree of any depth can be held; the same array is
	 * returned, not a copy.
	 */
	private CategoryModel[] subCategoryList;
	/**
	 * Display value of the category, held as given.
	 */
	private String value;
	
	/**
	 * @return the categoryId
	 */
	public String getCategoryId() {
		return categoryId;
	}
	/**
	 * @return the createdAt
	 */
	public String getCreatedAt() {
		return createdAt;
	}
	public String getDefaultStickerUrl() {
		return defaultStickerUrl;
	}
	public String getParentId() {
		return parentId;
	}
	/**
	 * @return the stickerCount
	 */
	public int getStickerCount() {
		return stickerCount;
	}
	
	public CategoryModel[] getSubCategoryList() {
		return subCategoryList;
	}
	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}
	/**
	 * @param categoryId the categoryId to set
	 */
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	/**
	 * @param createdAt the createdAt to set
	 */
	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
	public void setDefaultStickerUrl(String defaultStickerUrl) {
		this.defaultStickerUrl = defaultStickerUrl;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	/**
	 * @param stickerCount the stickerCount to set
	 */
	public void setStickerCount(int stickerCount) {
		this.stickerCount = stickerCount;
	}
	public void setSubCategoryList(CategoryModel[] subCategoryList) {
		this.subCategoryList = subCategoryList;
	}
	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}
	

}
