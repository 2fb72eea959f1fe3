/*
 * Builds a JSON error report from app, device and locale values plus a caller-supplied log text,
 * and POSTs it to a given URL with Apache HttpClient. sendFailLog drives the whole path: it
 * creates a fresh client with 15-second timeouts, builds the JSON, and wraps its string as UTF-8
 * bytes in a POST body. It then executes the request and reports success when the response carries
 * an entity. Network and protocol failures are logged at debug level and turned into a false
 * result rather than thrown, and the response entity is released in a finally block.
 */
package jp.quatenex.common.android.notice.log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;

import jp.quatenex.common.android.notice.NoticeContext;
import jp.quatenex.common.android.notice.url.NoticeUrls;
import jp.quatenex.common.android.notice.util.ConnectionManagerFactory;
import jp.quatenex.common.android.notice.util.Logger;
import jp.quatenex.common.android.notice.util.NoticeHttpClient;
import jp.quatenex.common.android.notice.version.AppInfo;
import jp.quatenex.common.android.notice.version.VersionUtils;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class FailLogSender {
	/**
	 * Static, so every sender instance writes under the same log tag.
	 */
	private static Logger logger = new Logger("LAN-ErrorLogAPIImpl");

	private final int timeoutMillis;

	public FailLogSender() {
		// 15 * 1000 = 15000 ms; createHttpClient uses this one value for both the connection
		// timeout and the socket read timeout.
		this.timeoutMillis = 15 * 1000;
	}

	/**
	 * Each call builds a new client whose connection manager comes from ConnectionManagerFactory
	 * on the same params object, so every send gets its own client and no connection state is
	 * shared between sends.
	 */
	private HttpClient createHttpClient() {
		BasicHttpParams params = new BasicHttpParams();
		ClientConnectionManager manager = ConnectionManagerFactory.createConnectionManager(params);
		HttpClient client = new DefaultHttpClient(manager, params);

		HttpParams httpParams = client.getParams();
		// The connection timeout limits how long the connect may take; the SO timeout limits each
		// wait for data once connected. Either can end the request with an IOException after 15 s.
		HttpConnectionParams.setConnectionTimeout(httpParams, timeoutMillis);
		HttpConnectionParams.setSoTimeout(httpParams, timeoutMillis);
		return client;
	}

	/**
	 * Static and independent of the timeout. If any put throws JSONException, the error is logged
	 * and the object is still returned holding only the keys added before the failure, so the
	 * request is sent with a partial body rather than aborted.
	 */
	private static JSONObject buildErrorLogJson(String text) {
		JSONObject json = new JSONObject();
		try {
			json.put("appId", NoticeContext.getAppId());
			json.put("moduleVersion", AppInfo.getModuleVersion());
			json.put("appVersion", VersionUtils.truncateVersion(AppInfo.getAppVersion(), 3));
			json.put("platform", "android");
			json.put("platformVersion", VersionUtils.truncateVersion(AppInfo.getPlatformVersion(), 2));
			json.put("device", AppInfo.getDeviceModel());
			json.put("market", NoticeContext.getMarket());
			json.put("language", NoticeContext.getLanguage());
			json.put("country", NoticeContext.getCountry());
			json.put("userHash", NoticeUrls.getUserHash());
			json.put("log", text);

		} catch (JSONException e) {
			logger.error("makeErrorLogJSonParam", e);
		}
		logger.debug("makeErrorLogJSonParam : " + json.toString());
		return json;
	}

	/**
	 * The header declares text/plain even though the body is the JSON string; the body is the
	 * string encoded as UTF-8 bytes.
	 */
	private HttpPost createPost(String url, String jsonParamsString) {

		HttpPost post = new HttpPost(url);
		post.setHeader("Content-Type", "text/plain");
		post.setHeader("Accept-Charset", "UTF-8");

		try {
			ByteArrayEntity entity = new ByteArrayEntity(jsonParamsString.getBytes("UTF8"));
			post.setEntity(entity);
		} catch (UnsupportedEncodingException e) {
		}
		return post;
	}

	/**
	 * Returns true only when a response with a non-null entity comes back. The HTTP status code is
	 * never checked, so a 500 response whose body holds an error page still yields true, while any
	 * exception yields false.
	 */
	public boolean sendFailLog(String url, String text) {

		logger.debug("sendFailLog url : " + url);
		HttpClient httpclient = createHttpClient();
		JSONObject jsonParams = buildErrorLogJson(text);
		HttpPost post = createPost(url, jsonParams.toString());

		boolean isSucceed = false;
		HttpResponse response = null;
		try {

			// Anything thrown by execute or by reading the body falls into the catch blocks below,
			// which only log it, so isSucceed keeps its false value.
			response = httpclient.execute(post);

			HttpEntity responseEntity = response.getEntity();
			if (responseEntity != null) {
				// EntityUtils.toString reads the whole body into the log line, and success is set
				// only after that read completes without throwing.
				logger.debug("sendFailLog response:" + EntityUtils.toString(responseEntity));
				isSucceed = true;
			} else {
				logger.debug("sendFailLog response null");
			}

		} catch (UnknownHostException e) {
			// UnknownHostException and ClientProtocolException are subclasses of IOException, so
			// their catch blocks must stay ahead of the IOException catch or they would never be
			// reached.
			logger.debug("ErrorLogAPIImpl UnknownHostException", e);
		} catch (ClientProtocolException e) {
			logger.debug("ErrorLogAPIImpl ClientProtocolException", e);
		} catch (IOException e) {
			logger.debug("ErrorLogAPIImpl IOException", e);
		} catch (Exception e) {
			logger.debug("ErrorLogAPIImpl Exception", e);
		} finally {
			// Runs on every path where execute returned a response, including when reading the
			// body threw, and passes its entity to NoticeHttpClient.consumeQuietly.
			if (response != null) {
				NoticeHttpClient.consumeQuietly(response.getEntity());
			}
		}
		return isSucceed;
	}
}
