/*
 * Sends one log text to the log endpoint on a background thread. doInBackground hands off to
 * sendLog, which asks NoticeUrls for the URL and posts the text through a new FailLogSender. The
 * send result is only written to the debug log, and the task returns null. onPostExecute hands off
 * to finishLog, which does nothing beyond the base AsyncTask behaviour.
 */
package jp.quatenex.common.android.notice.log;

import android.os.AsyncTask;

import jp.quatenex.common.android.notice.url.NoticeUrls;
import jp.quatenex.common.android.notice.util.Logger;

public class LogSendTask extends AsyncTask<Void, Void, Void> {
	private static Logger logger = new Logger("LAN-LOG");
	/**
	 * Fixed at construction; it becomes the "log" field of the posted JSON.
	 */
	String logText;
	public LogSendTask(String logText) {
		this.logText = logText;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return sendLog(params);
	}

	/**
	 * Runs on the AsyncTask worker thread, so the blocking HTTP call stays off the UI thread. The
	 * params are ignored.
	 */
	protected Void sendLog(Void... params) {
		String url = NoticeUrls.getLogUrl();
		FailLogSender sender = new FailLogSender();
		boolean isSentSuccessfully = sender.sendFailLog(url, logText);
		logger.debug("LoggingAsynTask result:" + isSentSuccessfully);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		finishLog(result);
	}

	protected void finishLog(Void result) {
		super.onPostExecute(result);
	}
}
