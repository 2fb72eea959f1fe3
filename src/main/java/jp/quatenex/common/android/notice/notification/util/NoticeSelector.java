/*
 * Splits a notification list into one display order and a list of discarded notices, all at
 * construction time. classify routes each notice by type. Only one banner and one update notice
 * survive, chosen by selectBanner and selectUpdate, and the losers go to discarded. Maintenance
 * notices go to the front, while pages and all other types are sorted by descending id. The final
 * order is maintenance and update notices, then the other types, then pages, then the banner.
 */
package jp.quatenex.common.android.notice.notification.util;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.common.android.notice.model.Notification;
import jp.quatenex.common.android.notice.model.NotificationType;

public class NoticeSelector
{
	/**
	 * Result list, filled only by classify; the getter returns this list itself.
	 */
	private List<Notification> getNotices = new ArrayList<Notification>();
	private List<Notification> discarded = new ArrayList<Notification>();
	
	public NoticeSelector(List<Notification> noticesArg) {
		classify(noticesArg);
	}
	
	private Notification selectBanner(Notification selectedBanner, Notification addingNotice)
	{
		if (selectedBanner != null)
		{
			// The higher id wins; on equal ids the banner already held is kept.
			if (selectedBanner.getId() < addingNotice.getId())
			{
				discarded.add(selectedBanner);
			} else
			{
				discarded.add(addingNotice);
				addingNotice = selectedBanner;
			}
		}

		return addingNotice;
	}
	
	private void classify(List<Notification> noticesArg)
	{
		Notification bannerNotice = null;
		List<Notification> pageNoticeList = new ArrayList<Notification>();
		List<Notification> toastNoticeList = new ArrayList<Notification>();
		Notification updateNotice = null;

		for (Notification itemData : noticesArg)
		{
			if (itemData.getType() == NotificationType.page)
			{
				pageNoticeList.add(itemData);
			} else if (itemData.getType() == NotificationType.banner)
			{
				bannerNotice = selectBanner(bannerNotice, itemData);
			} else if (itemData.getType() == NotificationType.update || itemData.getType() == NotificationType.forceupdate)
			{
				updateNotice = selectUpdate(updateNotice, itemData);
			} else
			{
				if (itemData.getType() == NotificationType.maintenance)
				{
					// Inserting at 0 each time reverses input order, so maintenance A then B gives
					// [B, A].
					getNotices.add(0, itemData); // 맨앞에 추가
				} else
				{
					toastNoticeList.add(itemData);
				}
			}
		}
		
		NoticeSorter.sortNotices(toastNoticeList);
		NoticeSorter.sortNotices(pageNoticeList);

		if (updateNotice != null)
		{
			// A plain update goes right after the first maintenance notice, so [B, A] becomes [B,
			// U, A]; a forceupdate goes ahead of everything.
			if (getNotices.size() > 0 && getNotices.get(0).getType() == NotificationType.maintenance && updateNotice.getType() != NotificationType.forceupdate)
			{
				getNotices.add(1, updateNotice); //1버째에 추가
			} else
			{
				getNotices.add(0, updateNotice); //맨앞에 추가
			}
		}
		if (toastNoticeList.size() > 0)
		{
			getNotices.addAll(toastNoticeList);
		}

		if (pageNoticeList.size() > 0)
		{
			getNotices.addAll(pageNoticeList);
		}

		if (bannerNotice != null)
		{
			getNotices.add(bannerNotice);
		}
	}
	
	private Notification selectUpdate(Notification selectedUpdate, Notification addingNotice)
	{
		if (selectedUpdate != null)
		{
			if (isHigherPriority(selectedUpdate, addingNotice))
			{
				discarded.add(selectedUpdate);
			} else
			{
				discarded.add(addingNotice);
				addingNotice = selectedUpdate;
			}
		}

		return addingNotice;
	}
	
	/**
	 * 타입 우선 > Id우선
	 */
	private boolean isHigherPriority(Notification currentNotice, Notification addingNotice)
	{
		// Returns true when addingNotice should replace currentNotice: forceupdate beats update,
		// and within the same type the larger or equal id wins.
		if (currentNotice.getType() != NotificationType.forceupdate && addingNotice.getType() == NotificationType.forceupdate) 
		{
			return true;
		}

		if (currentNotice.getType() == NotificationType.forceupdate && addingNotice.getType() != NotificationType.forceupdate) 
		{
			return false;
		}

		return addingNotice.getId() >= currentNotice.getId();
	}

	public List<Notification> getNotices() {
		return getNotices;
	}

	public List<Notification> getDiscarded() {
		return discarded;
	}
	
}
