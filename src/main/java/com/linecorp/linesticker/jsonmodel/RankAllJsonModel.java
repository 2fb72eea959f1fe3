/*
 * Ranking response with three TagModel arrays, for daily, sticker pack and tag master, each paired
 * with its own timestamp string.
 */
package com.linecorp.linesticker.jsonmodel;

import com.linecorp.linesticker.model.TagModel;

public class RankAllJsonModel {
	
	/**
	 * Paired with rankDailyTimestamp.
	 */
	private TagModel[] dailyRank;
	private String rankDailyTimestamp; // timestamp info
	private String rankStickerPackTimestamp;	// timestamp info
	/**
	 * Paired with rankStickerPackTimestamp; the fields are in alphabetical order, so a pair is not
	 * always declared side by side.
	 */
	private TagModel[] stickerPack;
	/**
	 * Paired with tagMasterTimestamp, the only one of the three timestamps without the rank
	 * prefix.
	 */
	private TagModel[] tagMaster;
	private String tagMasterTimestamp;

	public TagModel[] getDailyRank() {
		return dailyRank;
	}

	public String getRankDailyTimestamp() {
		return rankDailyTimestamp;
	}

	public String getRankStickerPackTimestamp() {
		return rankStickerPackTimestamp;
	}

	public TagModel[] getStickerPack() {
		return stickerPack;
	}

	public TagModel[] getTagMaster() {
		return tagMaster;
	}

	public String getTagMasterTimestamp() {
		return tagMasterTimestamp;
	}

	public void setDailyRank(TagModel[] dailyRank) {
		this.dailyRank = dailyRank;
	}

	public void setRankDailyTimestamp(String rankDailyTimestamp) {
		this.rankDailyTimestamp = rankDailyTimestamp;
	}

	public void setRankStickerPackTimestamp(String rankStickerPackTimestamp) {
		this.rankStickerPackTimestamp = rankStickerPackTimestamp;
	}

	public void setStickerPack(TagModel[] stickerPack) {
		this.stickerPack = stickerPack;
	}

	public void setTagMaster(TagModel[] tagMaster) {
		this.tagMaster = tagMaster;
	}

	public void setTagMasterTimestamp(String tagMasterTimestamp) {
		this.tagMasterTimestamp = tagMasterTimestamp;
	}

	
}
