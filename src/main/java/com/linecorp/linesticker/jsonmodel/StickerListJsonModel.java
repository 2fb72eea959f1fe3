/*
 * Stickers for one tag, with a nextStickerId cursor and two message strings for display.
 */
package com.linecorp.linesticker.jsonmodel;

import com.linecorp.linesticker.model.StickerModel;

public class StickerListJsonModel {
	/* Response: 根據標籤ID拉取貼圖清單(資訊頁"更多"的show all)
	 * “hintNoTagMessage”:標籤不適切，點此通報	"hintNoTagMessage":null
	 * "nextStickerId":"717","stickers":[{"bought":false,"downloaded":false,"free":false,"hit":642475,"packageId":94,"productId":"875015",
	 * "stickerId":717,"stickerVer":1}],"tagCountMessage":"本日 28 人點了貼圖標籤"
	 */
	
	private String hintNoTagMessage;
	/**
	 * A String even though stickerId inside each sticker is a number; the sample above shows this
	 * cursor quoted.
	 */
	private String nextStickerId;
	private StickerModel[] stickers;
	private String tagCountMessage;
	
	public String getHintNoTagMessage() {
		return hintNoTagMessage;
	}
	public String getNextStickerId() {
		return nextStickerId;
	}
	public StickerModel[] getStickers() {
		return stickers;
	}
	/**
	 * Server-composed text such as the daily count sentence in the sample, not a numeric count.
	 */
	public String getTagCountMessage() {
		return tagCountMessage;
	}
	public void setHintNoTagMessage(String hintNoTagMessage) {
		this.hintNoTagMessage = hintNoTagMessage;
	}
	public void setNextStickerId(String nextStickerId) {
		this.nextStickerId = nextStickerId;
	}
	public void setStickers(StickerModel[] stickers) {
		this.stickers = stickers;
	}
	public void setTagCountMessage(String tagCountMessage) {
		this.tagCountMessage = tagCountMessage;
	}

}
