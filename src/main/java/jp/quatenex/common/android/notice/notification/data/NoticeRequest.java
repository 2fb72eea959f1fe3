/*
 * Extends the generic getter so each request also sends the stored notice revision, plus timestamp
 * and new-term parameters for the configured group. NoticeTask sets that group before fetching.
 */
package jp.quatenex.common.android.notice.notification.data;

import jp.quatenex.common.android.notice.url.NoticeGetter;
import jp.quatenex.common.android.notice.util.NameValueList;

public class NoticeRequest<T> extends NoticeGetter<T> {
	private String noticeGroup;
	
	public NoticeRequest() {
		super();
	}

	@Override
	protected void addCommonParams(NameValueList nameValueList) {
		super.addCommonParams(nameValueList);
		// The revision is written by NoticeDataManager.mergeNotices; until one is stored, this
		// sends "0".
		nameValueList.addParam("notificationLocalRv", NoticeDataManager.getLastRevision() + "");
		// If setNoticeGroup was not called, these helpers receive a null group.
		addTimestamp(nameValueList, noticeGroup, "noticeTimestamp");
		addNewTermNamed(nameValueList, noticeGroup, "noticeNewTerm");
	}

	public void setNoticeGroup(String noticeGroup) {
		this.noticeGroup = noticeGroup;	
	}
}
