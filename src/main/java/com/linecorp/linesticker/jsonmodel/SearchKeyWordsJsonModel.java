/*
 * Keyword search response: the query string, an array of keyword strings, a count, a next-page
 * value and a list value.
 */
package com.linecorp.linesticker.jsonmodel;

public class SearchKeyWordsJsonModel {
	private String count;
	/**
	 * Every field is a String, including count and hasNextPage, so callers must parse them before
	 * using them as a number or a flag.
	 */
	private String hasNextPage;
	private String[] keywords;
	private String list;
	private String query;
	public String getCount() {
		return count;
	}
	public String getHasNextPage() {
		return hasNextPage;
	}
	public String[] getKeywords() {
		return keywords;
	}
	public String getList() {
		return list;
	}
	public String getQuery() {
		return query;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setHasNextPage(String hasNextPage) {
		this.hasNextPage = hasNextPage;
	}
	public void setKeywords(String[] keywords) {
		this.keywords = keywords;
	}
	public void setList(String list) {
		this.list = list;
	}
	public void setQuery(String query) {
		this.query = query;
	}

}
