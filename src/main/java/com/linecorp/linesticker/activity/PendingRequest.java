/*
 * Records the page, timestamp and dialog flag of the latest rank request, for use by retries.
 */
package com.linecorp.linesticker.activity;

class PendingRequest {
	final RankMoreBaseActivity owner;
	int page;
	String timestamp;
	boolean forceRefresh;

	PendingRequest(RankMoreBaseActivity owner) {
		this.owner = owner;
	}
}
