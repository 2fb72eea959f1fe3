/*
 * Works through the cached notice list inside one Activity. showNextNotice takes the first cached
 * notice within its open and close period and shows it in one of three ways: as a full-screen
 * page, by handing a banner to the app's listener, or as a popup dialog whose buttons depend on
 * its type and format. When no notice qualifies, it calls onNoticeCompleted and finishes the
 * activity. The listeners record a notice, remove it from the shared NoticeDataManager cache and
 * call showNextNotice again, so the cache is both the queue and the loop's stop condition. The
 * lifecycle methods keep NoticeController's busy flag and current activity in step with this
 * screen.
 */
package jp.quatenex.common.android.notice.notification;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import jp.quatenex.common.android.notice.NoticeCallback;
import jp.quatenex.common.android.notice.NoticeContext;
import jp.quatenex.common.android.notice.NoticeListener;
import jp.quatenex.common.android.notice.resource.LanguageStrings;
import jp.quatenex.common.android.notice.notification.data.NoticeDataManager;
import jp.quatenex.common.android.notice.model.Notification;
import jp.quatenex.common.android.notice.model.NotificationType;
import jp.quatenex.common.android.notice.notification.util.NoticeUtils;
import jp.quatenex.common.android.notice.view.event.AndroidDialogBuilder;
import jp.quatenex.common.android.notice.view.event.BasePageView;
import jp.quatenex.common.android.notice.view.event.DialogBuilder;
import jp.quatenex.common.android.notice.view.event.EventPage;
import jp.quatenex.common.android.notice.util.Logger;

public class NoticeActivityHelper {
	/**
	 * Package-visible so the listener classes can log under the same tag.
	 */
	static Logger logger = new Logger("LAN-Activity");
	private Activity activity;
	/**
	 * Set by showNextNotice and read by closeCurrentNotice; cleared in onDestroy.
	 */
	private Notification currentNotice = null;

	/**
	 * The most recent popup, kept so onPause can dismiss it. Page and banner notices do not change
	 * it.
	 */
	private Dialog dialog = null;
	private BasePageView noticeView = null;
	/**
	 * True only when onResume took the busy flag itself. It gates polling in updateNotifications
	 * and is reset in onPause.
	 */
	private boolean resumed = false;

	public NoticeActivityHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Clears the previous page's children, then builds a new EventPage whose close event leads to
	 * closeCurrentNotice. The page fills the activity before its content URL is loaded.
	 */
	private void showPageNotice(Notification notice) {
		if (noticeView != null) {
			noticeView.removeAllViews();
		}
		noticeView = new EventPage(activity);
		noticeView.setEventListener(new DialogEventListener(this));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		activity.setContentView(noticeView, params);
		noticeView.loadPage(notice.getContentUrl());
	}

	/**
	 * Shows no UI. The banner is passed to the listener, and recorded, only when a listener
	 * exists, but it is removed from the cache in every case. Without a listener, the banner is
	 * therefore dropped unrecorded, and the next notice follows at once.
	 */
	private void showBannerNotice(Notification notice) {
		NoticeListener callback = NoticeContext.getNoticeListener();
		if (callback != null) {
			callback.onReceiveBanner(notice);
			NoticeUtils.updateRecord(notice.getId(), notice.isRepeat());
		}
		NoticeDataManager.getCachedNotices().remove(notice);
		showNextNotice();
	}

	/**
	 * The types system, update, forceupdate and maintenance each get a dialog. Forceupdate and
	 * maintenance also call updateNotifications before the dialog is built.
	 */
	private void showPopupNotice(Notification notice) {

		Dialog newDialog = null;
		NotificationType type = notice.getType();

		switch (type) {

		case system:
			newDialog = createSystemDialog(notice);
			break;
		case update:
			newDialog = createUpdateDialog(notice);
			break;

		case forceupdate:
			updateNotifications();
			newDialog = createUpdateDialog(notice);
			break;

		case maintenance:
			updateNotifications();
			newDialog = createMaintenanceDialog(notice);
			break;
		default:
			logger.debug("showPopupNotice unknown type " + type.name());
			break;
		}

		// An unknown type leaves newDialog null, so no dialog is shown.
		if (newDialog != null)
			newDialog.setCanceledOnTouchOutside(false);
		// The field is overwritten even with null, so a later onPause has no reference to any
		// earlier dialog.
		dialog = newDialog;
		if (dialog != null)
			dialog.show();
	}

	/**
	 * The format value selects the buttons: 2 gives go-link and close, 3 gives later and
	 * do-not-show, 4 gives all three, and any other value gives a single OK. In every case,
	 * cancelling records the notice and moves on.
	 */
	private Dialog createSystemDialog(Notification notice) {
		DialogBuilder builder = createDialogBuilder();
		builder.setTitle(notice.getTitle());
		builder.setMessage(notice.getBody());
		builder.setCancelable(true);
		if (notice.getFormat() == 2) {
			builder.setPositiveButton(LanguageStrings.getString("go_link"), new NormalLinkButtonListener(this, notice));
			builder.setNegativeButton(LanguageStrings.getString("close"), new NoticeCloseListener(this, notice));
		} else if (notice.getFormat() == 3) {
			builder.setPositiveButton(LanguageStrings.getString("later"), new NoticeCloseListener(this, notice));
			builder.setNegativeButton(LanguageStrings.getString("do_not_show"), new NoticeHideListener(this, notice));
		} else if (notice.getFormat() == 4) {
			builder.setPositiveButton(LanguageStrings.getString("go_link"), new NormalLinkButtonListener(this, notice));
			builder.setNeutralButton(LanguageStrings.getString("later"), new NoticeCloseListener(this, notice));
			builder.setNegativeButton(LanguageStrings.getString("do_not_show"), new NoticeHideListener(this, notice));
		} else {
			builder.setPositiveButton(LanguageStrings.getString("ok"), new NoticeCloseListener(this, notice));
		}
		builder.setCancelListener(new CancelDismissListener(this, notice));

		return builder.build();
	}

	/**
	 * Every dialog is built through an AndroidDialogBuilder on this helper's activity.
	 */
	private DialogBuilder createDialogBuilder() {
		return new AndroidDialogBuilder(activity);
	}

	/**
	 * A forceupdate notice gets a dialog that cannot be cancelled, has a single Update button and
	 * no cancel listener. Other update notices can be cancelled and get later and do-not-show
	 * buttons for format 2, or a close button otherwise.
	 */
	private Dialog createUpdateDialog(Notification notice) {
		DialogBuilder builder = createDialogBuilder();
		builder.setTitle(notice.getTitle());
		builder.setMessage(notice.getBody());
		if (notice.getType() == NotificationType.forceupdate) {
			builder.setCancelable(false);
			builder.setPositiveButton(LanguageStrings.getString("update"), new ForceUpdateLinkListener(this, notice));
		} else {
			builder.setCancelable(true);
			builder.setPositiveButton(LanguageStrings.getString("update"), new UpdateLinkButtonListener(this, notice));
			if (notice.getFormat() == 2) {
				builder.setNeutralButton(LanguageStrings.getString("later"), new NoticeCloseListener(this, notice));
				builder.setNegativeButton(LanguageStrings.getString("do_not_show"), new NoticeHideListener(this, notice));
			} else {
				builder.setNegativeButton(LanguageStrings.getString("close"), new NoticeCloseListener(this, notice));
			}
			builder.setCancelListener(new CancelDismissListener(this, notice));

		}
		return builder.build();
	}

	/**
	 * Synchronized on this helper, like closeCurrentNotice. The cache is scanned in order, and
	 * notices outside their period are skipped but not removed. For example, with a cache of [A
	 * out of period, B in period], B is shown and A stays cached.
	 */
	final synchronized void showNextNotice() {
		Notification wantToShow = null;

		List<Notification> noticeListCopy = NoticeDataManager.getCachedNotices();
		// A null or empty cache, or a cache in which nothing is in period, ends the flow through
		// finishActivity.
		if (noticeListCopy != null && !noticeListCopy.isEmpty()) {
			for (Notification n : noticeListCopy) {
				if (NoticeUtils.isWithinPeriod(n.getOpenTime(), n.getCloseTime(), 2)) {
					wantToShow = n;
					break;
				}
			}
			if (wantToShow == null) {
				finishActivity();
				return;
			}
		} else {
			finishActivity();
			return;
		}

		logger.debug("show notice id:" + wantToShow.getId() + " type:" + wantToShow.getType() + " title:"
				+ wantToShow.getTitle());
		currentNotice = wantToShow;
		// Page and banner notices have their own paths; every other type goes to showPopupNotice.
		NotificationType type = wantToShow.getType();
		switch (type) {
		case page:
			showPageNotice(wantToShow);
			break;

		case banner:
			showBannerNotice(wantToShow);
			break;

		default:
			showPopupNotice(wantToShow);
			break;
		}

	}

	/**
	 * The Terminate button is always present; format 2 adds a show-contents link, and whitelisted
	 * users get a neutral button that closes the notice and continues. Cancelling sends the task
	 * to the background instead of moving on.
	 */
	private Dialog createMaintenanceDialog(Notification notice) {
		DialogBuilder builder = createDialogBuilder();
		builder.setTitle(notice.getTitle());
		builder.setMessage(notice.getBody());
		builder.setCancelable(true);
		if (notice.getFormat() == 2) {
			builder.setPositiveButton(LanguageStrings.getString("show_contents"), new LinkButtonListener(this, notice));
		}
		builder.setNegativeButton(LanguageStrings.getString("terminate"), new TerminateListener(this));
		if (NoticeUtils.isMaintenanceWhitelisted(notice)) {
			builder.setNeutralButton("WhiteListUser", new NoticeCloseListener(this, notice));
		}
		builder.setCancelListener(new ExitOnCancelListener(this, notice));
		return builder.build();
	}

	/**
	 * The completion callback, when a listener is set, fires before the activity is finished.
	 */
	private void finishActivity() {
		NoticeCallback callback = NoticeContext.getNoticeListener();
		if (callback != null)
			callback.onNoticeCompleted();
		activity.finish();
	}

	/**
	 * A notice is recorded and removed only while a page view exists. When noticeView is null,
	 * showNextNotice runs against an unchanged cache.
	 */
	final synchronized void closeCurrentNotice() {
		if (noticeView != null) {
			NoticeUtils.updateRecord(currentNotice.getId(), currentNotice.isRepeat());
			NoticeDataManager.getCachedNotices().remove(currentNotice);
			noticeView.setVisibility(View.GONE);
			noticeView.removeAllViews();
		}
		showNextNotice();
	}

	/**
	 * Starts polling only while this screen holds the resumed flag.
	 */
	private void updateNotifications() {
		logger.debug("updateNotifications mIsShowingResumed " + resumed);
		if (resumed) {
			NoticeController.startPolling();
		}
	}

	/**
	 * Passing true to moveTaskToBack moves the task even when this activity is not its root. The
	 * listener is notified afterwards.
	 */
	final void moveTaskBack() {
		activity.moveTaskToBack(true);
		NoticeCallback callback = NoticeContext.getNoticeListener();
		if (callback != null)
			callback.onTaskMovedToBack();
	}

	/**
	 * Sets the busy flag if it is free, and sets resumed only when this call took it. It then
	 * shows the next notice, or finishes if the cache is empty or null.
	 */
	public void onResume() {
		logger.debug("NoticeNotificationActivity onResume");

		if (!NoticeController.getBusy()) {
			NoticeController.setBusy(true);
			resumed = true;
		}

		List<Notification> noticeList = NoticeDataManager.getCachedNotices();
		if (noticeList != null && !noticeList.isEmpty()) {
			logger.debug("onResume noticeList cnt:" + noticeList.size());
			showNextNotice();
		} else {
			finishActivity();
		}
	}

	/**
	 * Sets the busy flag unconditionally and registers this activity, so the listeners' calls to
	 * NoticeController.getCurrentActivity() return it. A configured orientation of -1 leaves the
	 * orientation unchanged.
	 */
	public void onCreate(Bundle savedInstance) {
		logger.debug("NoticeNotificationActivity onCreate");
		NoticeController.setBusy(true);
		NoticeController.setCurrentActivity(activity);
		if (NoticeConfig.getOrientation() != -1) {
			activity.setRequestedOrientation(NoticeConfig.getOrientation());
		}
	}

	/**
	 * The back key closes the current notice and is reported as handled; every other key returns
	 * false.
	 */
	public boolean handleKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			closeCurrentNotice();
			break;

		default:
			handled = false;
			break;
		}
		return handled;
	}

	/**
	 * Releases the busy flag, clears resumed, and dismisses a dialog that is still showing. The
	 * dialog field itself is kept.
	 */
	public void onPause() {
		logger.debug("NoticeNotificationActivity onPause");
		NoticeController.setBusy(false);
		resumed = false;
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	/**
	 * Unregisters the current activity and drops the references to the view, dialog and notice.
	 */
	public void onDestroy() {
		logger.debug("NoticeNotificationActivity onDestroy");
		NoticeController.setCurrentActivity(null);
		if (noticeView != null) {
			noticeView.removeAllViews();
		}
		noticeView = null;
		dialog = null;
		currentNotice = null;
	}
}
