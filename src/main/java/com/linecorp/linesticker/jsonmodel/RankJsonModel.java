package com.linecorp.linesticker.jsonmodel;

import com.linecorp.linesticker.model.TagModel;

/**
 * One page of a ranking: the days the ranking can be shown for, the rows and the next page ("-1"
 * when none). isForce "Y" asks the client to reload.
 */
public class RankJsonModel {

	private Date[] dates;
	private String isForce;
	private TagModel[] list;
	/**
	 * Kept as a String; the end of the list is the text "-1", not a number.
	 */
	private String nextPage;

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public Date[] getDates() {
		return dates;
	}
	public String getIsForce() {
		return isForce;
	}
	public TagModel[] getList() {
		return list;
	}
	public String getNextPage() {
		return nextPage;
	}

	/**
	 * A day: its key, and the text shown for it as "date week", split at the space.
	 */
	public static class Date {
		private String date;
		private String timestamp;

		public String getDate() {
			return date;
		}
		public String getTimestamp() {
			return timestamp;
		}
	}
}
