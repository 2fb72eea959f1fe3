/*
 * Static helpers shared across the app's screens: density-based sizes and view measurement, cache
 * file paths, preference storage, session values, logout and restart, view animations, report
 * requests and the handling of server result codes. Session values live in the
 * LineStickerApplication singleton and are mirrored into the "line_sticker" preference file.
 * saveSessionInfo writes both copies, the getters fall back from memory to preferences and cache
 * what they read, and restartToGuide clears both. The first-launch flag is kept in its own
 * "line_sticker_first" file, so clearing the app preferences leaves it intact. Report requests go
 * through RequestManager with listeners from this package, and their failures end in
 * showVolleyError, which maps result codes to toasts or dialogs.
 */
package com.linecorp.linesticker.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.ResultCodeError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.linecorp.linesticker.LineStickerApplication;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.activity.GuideActivity;
import com.linecorp.linesticker.form.ReplyReportForm;
import com.linecorp.linesticker.form.ReplyReportRequestForm;
import com.linecorp.linesticker.form.ReplyTextForm;
import com.linecorp.linesticker.form.ReplyUserForm;
import com.linecorp.linesticker.form.TagReportForm;
import com.linecorp.linesticker.form.TagReportRequestForm;
import com.linecorp.linesticker.jsonmodel.ReportJsonModel;
import com.linecorp.linesticker.model.BubbleSelectUserModel;
import com.linecorp.linesticker.model.ColorModel;
import com.linecorp.linesticker.network.EncryptedGsonRequest;
import com.linecorp.linesticker.network.RequestManager;
import com.linecorp.linesticker.ui.DialogHelper;
import com.linecorp.linesticker.ui.SmoothScrollListener;
import com.linecorp.linesticker.ui.SmoothScrollRunnable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import jp.elvivan.android.sdk.LineSdkContextManager;
import org.apache.commons.codec.binary.Base64;

public class AppUtils {
	/**
	 * Compiled once and reused; without MULTILINE the $ anchor matches only at the end of input,
	 * so only the final run of whitespace is removed.
	 */
	private static final Pattern TRAILING_WHITESPACE = Pattern.compile("\\s+$");
	private static final Pattern LEADING_WHITESPACE = Pattern.compile("^\\s+");
	
	/**
	 * Row height for lists, 53 dp converted to pixels for the current density.
	 */
	public static int getListItemHeight(Context context) {
		return dpToPx(context, 53);
	}
	
	/**
	 * Header height, 44 dp in pixels, the same value getFooterHeight returns.
	 */
	public static int getHeaderHeight(Context context) {
		return dpToPx(context, 44);
	}
	
	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating; for example 53 dp at density
	 * 1.5 is 79.5 + 0.5, which gives 80 px.
	 */
	public static int dpToPx(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		int px = (int) (dp * scale + 0.5f);		
		return px;
	}
	
	public static boolean isSdkAtLeastFroyo() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
	}
	
	public static boolean isSdkAtLeastGingerbread() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}
	
	/**
	 * Before Gingerbread the platform call is unavailable, so storage is treated as removable;
	 * getCacheFile then uses the external cache only when media is mounted.
	 */
	public static boolean isStorageRemovable() {
		return isSdkAtLeastGingerbread() ? Environment.isExternalStorageRemovable() : true;
	}
	
	/**
	 * From Froyo the platform supplies the app's external cache directory, which can be null when
	 * storage is unavailable. Older releases get the same layout built by hand under the external
	 * storage root, and nothing checks that it exists.
	 */
	public static File getExternalCacheDirectory(Context context) {
		File cacheDirectory;
		if (isSdkAtLeastFroyo()) {
			cacheDirectory = context.getExternalCacheDir();
		} else {
			String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
			cacheDirectory = new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
		}
		return cacheDirectory;
	}
	
	/**
	 * The result is only a path, and nothing is created or checked on disk. For example, path
	 * "img/a.png" with mounted media gives the external cache directory followed by "/img/a.png".
	 */
	public static File getCacheFile(Context context, String path) {
		boolean externalStorageAvailable = Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
		String cachePath = null;
		// External cache is used when media is mounted or storage is built in; otherwise the
		// internal cache directory is used. getExternalCacheDir can return null, and then the
		// internal cache directory is used as well.
		File externalCacheDirectory = (externalStorageAvailable || !isStorageRemovable())
				? getExternalCacheDirectory(context) : null;
		if (externalCacheDirectory != null) {
			cachePath = externalCacheDirectory.getPath();
		} else {
			cachePath = context.getCacheDir().getPath();
		}
		File file = new File(cachePath + File.separator + path);
		return file;
	}
	
	/**
	 * True until markFirstLaunchDone has committed false to the separate first-launch file, so
	 * clearPreferences and restartToGuide do not reset it.
	 */
	public static boolean isFirstLaunch(Context context) {
		SharedPreferences firstSharedPreferences = getFirstLaunchPreferences(context);
		boolean first = firstSharedPreferences.getBoolean("firstOrNot", true);
		return first;
		
	}
	
	/**
	 * commit writes synchronously, so the flag is on disk before this returns.
	 */
	public static void markFirstLaunchDone(Context context) {
		SharedPreferences.Editor editor = getFirstLaunchPreferences(context).edit();
		editor.putBoolean("firstOrNot", false);
		editor.commit();
	}
	
	/**
	 * Builds a language code from the default locale. For example, zh_CN gives "zh-hans", zh_TW or
	 * plain zh gives "zh-hant", in_ID gives "id", and en_US gives "en", because the country
	 * matters only for Chinese.
	 */
	public static String getLanguageCode() {
		final Locale locale = Locale.getDefault();
		String languageCode = locale.getLanguage();
		if (TextUtils.isEmpty(languageCode)) {
			languageCode = IntentKeys.EMPTY;
		} else {
			// Lowercased so that the usual upper-case country code "CN" matches "cn".
			String countryCode = locale.getCountry().toLowerCase();
			if ("zh".equals(languageCode)) {
				if ("cn".equals(countryCode)) {
					languageCode = "zh-hans";
				} else {
					languageCode = "zh-hant";
				}
			} else if ("in".equals(languageCode)) {
				// Java's Locale reports Indonesian under the legacy code "in", which is rewritten
				// here to "id".
				languageCode = "id";
			}
		}
		return languageCode;
	}
	
	/**
	 * Mode 0 is MODE_PRIVATE; this file holds only the first-launch flag.
	 */
	public static SharedPreferences getFirstLaunchPreferences(Context context) {
		return context.getSharedPreferences("line_sticker_first", 0);
	}
	
	/**
	 * Main preference file for stored strings such as the session values; clearPreferences empties
	 * it.
	 */
	public static SharedPreferences getAppPreferences(Context context) {
		return context.getSharedPreferences("line_sticker", 0);
	}
	
	/**
	 * Returns IntentKeys.EMPTY when the key was never stored or the file has been cleared.
	 */
	public static String getStoredString(Context context, String key) {
		return getAppPreferences(context).getString(key, IntentKeys.EMPTY);
	}
	
	public static void putStoredString(Context context, String key, String value) {
		getAppPreferences(context).edit().putString(key, value).commit();
	}
	
	public static void clearPreferences(Context context) {
		getAppPreferences(context).edit().clear().commit();
	}
	
	/**
	 * Rebuilds the tag that FragmentPagerAdapter gives the fragment it adds for an item, so an
	 * existing page fragment can be found with findFragmentByTag. It matches only while the
	 * adapter's item id equals index, which is the default.
	 */
	public static String getViewPagerFragmentTag(ViewPager viewPager, int index) {
		return "android:switcher:" + viewPager.getId() + ":" + index;
	}
	
 
	/**
	 * Removes only the trailing run of whitespace, line breaks included; leading and inner
	 * whitespace is kept, so " a b \n" becomes " a b".
	 */
	public static String trimTrailingWhitespace(String source) {
		return TRAILING_WHITESPACE.matcher(source).replaceAll("");
	}
	
	/**
	 * Finishes every activity in the application's shared list, newest first, and leaves the list
	 * empty. Entries whose activity has already been collected are still removed.
	 */
	public static void exitAllActivities() {
		List<WeakReference<Activity>> activities = LineStickerApplication.getInstance().getActivities();
		while(activities.size() > 0 ) {
			WeakReference<Activity> temp = activities.get(activities.size() - 1);
			Activity activity = temp.get();
			if(activity != null) {
				activity.finish();
			}
			// Clearing the reference and removing the last element on each pass shrinks the list,
			// which is what ends the loop.
			temp.clear();
			activities.remove(activities.size() - 1);
		}
	}
	
	public static void restartApp(Context context) {
		restartToGuide(context, null);
	}
	
	/**
	 * Restarts with KEY_EXTRA_FLAG set to false, carried into the intent for GuideActivity.
	 */
	public static void restartAppWithExtra(Context context) {
		Intent intent = new Intent();
		intent.putExtra(IntentKeys.KEY_EXTRA_FLAG, false);
		restartToGuide(context, intent);
	}

	/**
	 * Full logout: finishes all tracked activities the same way as exitAllActivities, logs out of
	 * the SDK, wipes the in-memory session values and the main preference file, then opens
	 * GuideActivity from the given context. The first-launch flag survives.
	 */
	public static void restartToGuide(Context context, Intent hasExtra) {
		List<WeakReference<Activity>> activities = LineStickerApplication.getInstance().getActivities();
		while(activities.size() > 0 ) {
			WeakReference<Activity> temp = activities.get(activities.size() - 1);
			Activity activity = temp.get();
			if(activity != null) {
				activity.finish();
			}
			temp.clear();
			activities.remove(activities.size() - 1);
		}
		LineSdkContextManager.getSdkContext().getAuthManager().logout();	
		// Both the in-memory fields and the stored copies must go; clearing only memory would let
		// getSuid and the other getters reload the old values from preferences.
		clearSessionData();
		clearPreferences(context.getApplicationContext());
		Intent intent = new Intent();	
		// Extras are copied only when hasExtra carries some, so restartApp's null adds nothing.
		if(hasExtra != null && hasExtra.getExtras() != null) {
			intent.putExtras(hasExtra);
		}
		intent.setClass(context, GuideActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * Animates vertically over 100 ms from an offset of the footer height plus the view's top to
	 * an offset of the footer height, with the same horizontal offset, view.getLeft(), at both
	 * ends. The listener receives the start and end callbacks.
	 */
	public static void slideViewUp(Context context, View view , Animation.AnimationListener listener) {
		view.clearAnimation();
		TranslateAnimation translateAnimation = new TranslateAnimation(view.getLeft(), view.getLeft(), AppUtils.getFooterHeight(context) + view.getTop(), AppUtils.getFooterHeight(context));
		translateAnimation.setDuration(100);
		translateAnimation.setFillEnabled(true);
		translateAnimation.setAnimationListener(listener);
		view.startAnimation(translateAnimation);
	
	}
	
	/**
	 * Moves the view from an offset of its top to one footer height higher over 100 ms; with a 44
	 * dp footer at density 2, that is 88 px upward.
	 */
	public static void slideViewOut(Context context, View view, Animation.AnimationListener listener) {
		view.clearAnimation();
		TranslateAnimation translateAnimation = new TranslateAnimation(view.getLeft(), view.getLeft(), view.getTop(), view.getTop() -  AppUtils.getFooterHeight(context));
		translateAnimation.setDuration(100);
		translateAnimation.setFillEnabled(true);
		translateAnimation.setAnimationListener(listener);
		view.startAnimation(translateAnimation);	
	}
	
	/**
	 * Measures a view outside any parent layout pass, such as a header before it is added, so
	 * getMeasuredHeight can be read afterwards. Missing layout params are treated as full width
	 * and content height.
	 */
	public static void measureView(View child) {
	    ViewGroup.LayoutParams p = child.getLayoutParams();
	    if (p == null) {
	        p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
	                ViewGroup.LayoutParams.WRAP_CONTENT);
	    }

	    // A parent spec of 0 means UNSPECIFIED with size 0, so a fixed layout width is measured
	    // exactly and other widths are left unconstrained.
	    int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
	    int lpHeight = p.height;
	    int childHeightSpec;
	    // Only a positive fixed height is enforced; zero, MATCH_PARENT and WRAP_CONTENT let the
	    // view report its natural height.
	    if (lpHeight > 0) {
	        childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
	    } else {
	        childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
	    }
	    child.measure(childWidthSpec, childHeightSpec);
	}
	
	/**
	 * Stops any running scroll first, so two runnables do not drive the view at once, then posts a
	 * new SmoothScrollRunnable from the current scrollY to newScrollValue. The caller's own
	 * reference is not updated by the assignment below, and the new runnable is not returned.
	 */
	public static void smoothScrollTo(View view, SmoothScrollRunnable mCurrentSmoothScrollRunnable,
			Interpolator scrollAnimationInterpolator, int newScrollValue, long smoothScrollDuration, long delayMillis,
			SmoothScrollListener smoothScrollListener) {
		if (null != mCurrentSmoothScrollRunnable) {
			mCurrentSmoothScrollRunnable.stop();
		}

		final int scrollYValue = view.getScrollY();

		// Nothing is posted when the view is already at the target.
		if (scrollYValue != newScrollValue) {
			final Interpolator interpolator;
			if (null == scrollAnimationInterpolator) {
				// Default interpolator is a Decelerate Interpolator
				interpolator = new DecelerateInterpolator();
			} else {
				interpolator = scrollAnimationInterpolator;
			}

			mCurrentSmoothScrollRunnable = new SmoothScrollRunnable(view, interpolator, scrollYValue, newScrollValue,
					smoothScrollDuration, smoothScrollListener);

			// A positive delay defers the start; zero or a negative value runs it on the next pass
			// of the message loop.
			if (delayMillis > 0) {
				view.postDelayed(mCurrentSmoothScrollRunnable, delayMillis);
			} else {
				view.post(mCurrentSmoothScrollRunnable);
			}
		}
	}
	
	/**
	 * Full width in pixels of the default display in its current orientation.
	 */
	public static int getScreenWidth(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	/**
	 * Reads the hidden platform dimension status_bar_height through reflection. If any step fails,
	 * for example because the class or field does not exist, the stack trace is printed and the
	 * fallback of 38 pixels is returned unscaled.
	 */
	public static int getStatusBarHeight(Context context) {
		int statusBarHeight = 38;
		try {
			Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
			Object dimenObject = dimenClass.newInstance();
			// The field holds a resource id; its value is read from a throwaway instance and
			// parsed from its string form.
			int statusBarHeightId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimenObject).toString());
			statusBarHeight = context.getApplicationContext().getResources().getDimensionPixelSize(statusBarHeightId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;

	}

	/**
	 * Used by slideViewUp and slideViewOut as their travel distance; 44 dp in pixels.
	 */
	public static int getFooterHeight(Context context){
		return dpToPx(context, 44);
	}
	
	/**
	 * Item height, 63 dp in pixels.
	 */
	public static int getItemHeight(Context context){
		return dpToPx(context, 63);
	}
	
	/**
	 * Marks the tab selected or not, and colours its label light_blue1 when it is current and
	 * tansei1 otherwise. Does nothing when tabView is null; textView must be non-null whenever
	 * tabView is not.
	 */
	public static void setTabSelected(Context context, boolean isCurrentFragment, View tabView, TextView textView){
		if(tabView != null){
			tabView.setSelected(isCurrentFragment);
			if(isCurrentFragment){
				textView.setTextColor(context.getResources().getColor(R.color.light_blue1));			
			}
			else{
				textView.setTextColor(context.getResources().getColor(R.color.tansei1));
			}	
		}
	}
	
	/**
	 * The user's suid. It reads memory first, falls back to the stored value, and caches that
	 * value back into memory.
	 */
	public static String getSuid(){
		String retval = IntentKeys.EMPTY;
		String itemID =LineStickerApplication.getInstance().getSuid();
		if(TextUtils.isEmpty(itemID)) {
			// saveSessionInfo writes suid under KEY_LANGUAGE_CODE, so this key holds the suid.
			retval = getStoredString(LineStickerApplication.getInstance().getApplicationContext(), IntentKeys.KEY_LANGUAGE_CODE);
			// An empty result is cached as empty, so the next call reads preferences again.
			LineStickerApplication.getInstance().setSuid(retval);
		}else{
			retval = itemID ;
		}
	
		return retval;
	}
	
	/**
	 * The user's profile image url, loaded lazily from preferences like getSuid.
	 */
	public static String getProfileImageUrl(){
		String retval = IntentKeys.EMPTY;
		String itemID =LineStickerApplication.getInstance().getProfileImageUrl();
		if(TextUtils.isEmpty(itemID)) {
			// saveSessionInfo writes the profile image url under KEY_USER_ID.
			retval = getStoredString(LineStickerApplication.getInstance().getApplicationContext(), IntentKeys.KEY_USER_ID);
			LineStickerApplication.getInstance().setProfileImageUrl(retval);
		}else{
			retval = itemID ;
		}
	
		return retval;
	}
	
	public static String getLineUserId(){
		// The LINE user id has no stored fallback. saveSessionInfo never sets it in memory.
		return LineStickerApplication.getInstance().getLineUserId();
	}
	
	/**
	 * The user's nickname, which saveSessionInfo stores under KEY_TOKEN.
	 */
	public static String getNickname(){
		String retval = IntentKeys.EMPTY;
		String itemID =LineStickerApplication.getInstance().getNickname();
		if(TextUtils.isEmpty(itemID)) {
			retval = getStoredString(LineStickerApplication.getInstance().getApplicationContext(), IntentKeys.KEY_TOKEN);
			LineStickerApplication.getInstance().setNickname(retval);
		}else{
			retval = itemID ;
		}
	
		return retval;
	}
	
	/**
	 * The server's public key for this user, loaded lazily from preferences.
	 */
	public static String getPublicKey(){
		String retval = IntentKeys.EMPTY;
		String itemID = LineStickerApplication.getInstance().getPublicKey();
		if(TextUtils.isEmpty(itemID)) {
			// saveSessionInfo writes the public key under KEY_COUNTRY_CODE.
			retval = getStoredString(LineStickerApplication.getInstance().getApplicationContext(), IntentKeys.KEY_COUNTRY_CODE);
			LineStickerApplication.getInstance().setPublicKey(retval);
		}else{
			retval = itemID ;
		}
	
		return retval;
	}
	
	/**
	 * Resets only the in-memory session fields to empty strings; the stored copies stay until
	 * clearPreferences runs.
	 */
	public static void clearSessionData() {
		LineStickerApplication.getInstance().setLineUserId("");
		LineStickerApplication.getInstance().setNickname("");
		LineStickerApplication.getInstance().setProfileImageUrl("");
		LineStickerApplication.getInstance().setSuid("");
		LineStickerApplication.getInstance().setPublicKey("");
	}
	
	public static void saveSessionInfo(Context context, String suid, String publicKey, String nickname, String profileImageUrl) {
		// Log.d throws if suid is null.
		Log.d("start=========", suid);
		LineStickerApplication.getInstance().setSuid(suid);
		LineStickerApplication.getInstance().setPublicKey(publicKey);
		Log.d("start=========", LineStickerApplication.getInstance().getSuid());
		// Each value is written with its own commit. Nickname and profile image url are only
		// stored here, and their getters read these keys whenever the in-memory field is empty.
		AppUtils.putStoredString(context, IntentKeys.KEY_LANGUAGE_CODE, suid);
		AppUtils.putStoredString(context, IntentKeys.KEY_COUNTRY_CODE, publicKey);
		AppUtils.putStoredString(context, IntentKeys.KEY_TOKEN, nickname);
		AppUtils.putStoredString(context, IntentKeys.KEY_USER_ID, profileImageUrl);
	}

	/**
	 * Returns this package's versionName, or IntentKeys.EMPTY if the package lookup fails.
	 */
	public static String getAppVersionName(Context context) {
		String versionName = IntentKeys.EMPTY;
		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}
	
	/**
	 * Builds a key of at most 15 characters from the last five characters of the sticker id, of
	 * start, and of the Base64 form of body. For example, "sticker123", "0" and a Base64 body
	 * "abcdefgh" give "er123" + "0" + "defgh".
	 */
	public static String buildCacheKey(String stickerId, String start, byte[] body) {
		return appendEnd(stickerId) + appendEnd(start) + appendEnd(Base64.encodeBase64String(body));
	}

	/**
	 * Null becomes IntentKeys.EMPTY, and strings longer than five characters keep only their last
	 * five, so "abcdefg" gives "cdefg".
	 */
	private static String appendEnd(String src) {			
		if (null == src) {
			return IntentKeys.EMPTY;
		}

		if (src.length() > 5) {
			return src.substring(src.length() - 5, src.length());
		}
		return src;
	}
	
	/**
	 * Appends each entry as key=value, joined by & after a ?, in the map's iteration order. Values
	 * are written with String.valueOf, so null appears as "null". The url is returned unchanged
	 * when it is empty or there are no params. Example: "/list" with {a=1, b=2} gives
	 * "/list?a=1&b=2".
	 */
	public static String appendQueryParams(String url, Map<String, Object>params){
		if (!TextUtils.isEmpty(url) && params != null && params.size() != 0) {
			StringBuilder sb = new StringBuilder(url);
			sb.append("?");
			for(Map.Entry<String, Object> entry : params.entrySet()){
				sb.append(entry.getKey());
				sb.append("=");
				sb.append(entry.getValue());
				sb.append("&");
			}
			// Drops the & left after the last pair; the map is non-empty here, so one is always
			// present.
			sb.deleteCharAt(sb.length() - 1);
			url = sb.toString();
		}
		return url;
	}
	
	/**
	 * HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED. The view only
	 * supplies the window token, so any view attached to that window works.
	 */
	public static void hideKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		
	    imm.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * Uses the same placeholder for the loading and error states, so a missing or failing url
	 * shows the default profile picture.
	 */
	public static void loadProfileImage(ImageLoader imageLoader, NetworkImageView networkImageView, String url){
		networkImageView.setRoundCornerImage(true);	
		networkImageView.setDefaultImageResId(R.drawable.ls_img_profile_non_01);
		networkImageView.setErrorImageResId(R.drawable.ls_img_profile_non_01);	
		networkImageView.setImageUrl(url, imageLoader);
	}
	
	/**
	 * Unlike loadProfileImage, this leaves the view's default and error images as they are.
	 */
	public static void loadNetworkImage(ImageLoader imageLoader, NetworkImageView networkImageView, String url){
		networkImageView.setImageUrl(url, imageLoader);
	}
		
	/**
	 * Hidden views get GONE, so they take no layout space; every view passed must be non-null.
	 */
	public static void setVisibilityAll(boolean visible, View...views){
		for(View view : views){
			view.setVisibility(visible ? View.VISIBLE: View.GONE);
		}
	}
	
	/**
	 * Splits text into an ordered list of ReplyTextForm pieces and ReplyUserForm mentions, driven
	 * by the ColorModel ranges. The ranges must be sorted by start index and lie inside text, or
	 * substring throws. A null text gives an empty list, and no ranges give one text piece holding
	 * all of text.
	 */
	public static List<Object> buildColoredSegments(List<ColorModel> colorList, String text) {
		List<Object> list = new ArrayList<Object>();
		if(text != null) {
			  if(colorList != null && colorList.size() != 0) {
				  if(colorList.size() == 1) {
					  ColorModel colorModel = colorList.get(0);
					  // isFirstIndexFrontNoText decides whether the leading text ends before start
					  // or includes the character at start; with start 3, that is text[0,3) or
					  // text[0,4).
					  boolean isFront = colorModel.isFirstIndexFrontNoText();
					  int start = colorModel.getStartIndex();
					  // length here is start plus getLength(), which is the range's end; start 3
					  // with getLength 2 gives 5.
					  int length = start + colorModel.getLength();
					  if(start != 0) {
						  String beginSub = IntentKeys.EMPTY;;
						  if(isFront) {
							  beginSub = text.substring(0, start); 
						  }else{
							  beginSub = text.substring(0, start + 1); 
						  }
						  addTextSegment(beginSub, list);
					  }
					  String suid = colorModel.getSuid();
					 addUserSegment(suid, list);	
					  // Trailing text is added only when the end falls inside text, and it begins
					  // one character before the end, so with end 5 it is the text from index 4
					  // on.
					  if(length < text.length()) {
						  String endSub = text.substring(length - 1, text.length()); 
						  addTextSegment(endSub, list);
					  }					 
				  }else{
					  // With two or more ranges, the first range adds any leading text and every
					  // range adds its mention. Text between ranges is added only when end < next
					  // start, and it is taken from end - 1 through next start inclusive.
					  for(int i=0;i<colorList.size();i++){
						  ColorModel colorModel = colorList.get(i);
						  int start = colorModel.getStartIndex();
						  int length = start + colorModel.getLength();
						  boolean isFront = colorModel.isFirstIndexFrontNoText();
						  if(i == 0) {
							  if(start != 0) {
								  String beginSub  = IntentKeys.EMPTY;
								  if(isFront) {
									  beginSub = text.substring(0, start);
								  }else {
									  beginSub = text.substring(0, start + 1); 
								  }
								  addTextSegment(beginSub, list);
							  }	
							  String suid = colorModel.getSuid();
							  addUserSegment(suid, list);							 
							  // The next element always exists, because this branch runs only with
							  // at least two ranges.
							  int nextStart = colorList.get(i+1).getStartIndex();
							  if(length < nextStart){
								  String middleSub = text.substring(length - 1 , nextStart + 1);					
								  addTextSegment(middleSub, list);
							  }												
						  }else if(i == colorList.size() - 1){
							  String suid = colorModel.getSuid();
							  addUserSegment(suid, list);
							  // The last range adds trailing text only when its end is below
							  // text.length() - 1, a tighter bound than in the single-range case.
							  if(length < text.length() - 1){
								  String endSub = text.substring(length - 1, text.length());								  
								  addTextSegment(endSub, list);
							  }							  
						  }else{
							  int nextStart = colorList.get(i+1).getStartIndex();
							  String suid = colorModel.getSuid();
							  addUserSegment(suid, list);							 					  						  
							  if(length < nextStart){
								  String middleSub = text.substring(length - 1 , nextStart + 1);					
								  addTextSegment(middleSub, list);
							  }
						  }						 						  
					  }
				  }
			  }else{
				  addTextSegment(text, list);
			  }			 
		}
		return list;
	}
	
	/**
	 * Wraps a plain text piece in a ReplyTextForm and appends it.
	 */
	private static void addTextSegment(String text, List<Object> list) {
		ReplyTextForm form = new ReplyTextForm();
		form.setText(text);
		list.add(form);
	}
	
	/**
	 * Appends a mention whose new BubbleSelectUserModel holds only the suid; other user details
	 * stay unset.
	 */
	private static void addUserSegment(String suid, List<Object> list) {
		BubbleSelectUserModel user =  new BubbleSelectUserModel();
		user.setSuid(suid);
		ReplyUserForm userForm = new ReplyUserForm();
		userForm.setUser(user);
		list.add(userForm);
	}
	
	/**
	 * Posts an encrypted report for replyId, wrapped in ReplyReportForm inside
	 * ReplyReportRequestForm and serialized with gson. Volley later calls
	 * ReplyReportSuccessListener, which uses sticonTag as its analytics action, or
	 * ReplyReportErrorListener; both hold the context until then.
	 */
	public static void sendReplyReport(final String sticonTag, final Context context, String replyId, final Gson gson) {
		final String url = ApiUrls.REPLY_REPORT_URL;
		ReplyReportForm body = new ReplyReportForm();
		ReplyReportRequestForm requestForm = new ReplyReportRequestForm();
		body.setReplyId(replyId);
		requestForm.setRequest(body);
		RequestManager.addToRequestQueue(new EncryptedGsonRequest(Method.POST, url, gson.toJson(requestForm), ReportJsonModel.class, new ReplyReportSuccessListener(context, sticonTag), new ReplyReportErrorListener(context)));
	}
	
	/**
	 * Same flow as sendReplyReport for a tag id, using the tag report url, forms and listeners.
	 */
	public static void sendTagReport(final String sticonTag, final Context context, String tagId, final Gson gson) {
		final String url = ApiUrls.TAG_REPORT_URL;
		TagReportForm body = new TagReportForm();
		TagReportRequestForm requestForm = new TagReportRequestForm();
		body.setTagId(tagId);
		requestForm.setRequest(body);
		RequestManager.addToRequestQueue(new EncryptedGsonRequest(Method.POST, url, gson.toJson(requestForm), ReportJsonModel.class, new TagReportSuccessListener(context, sticonTag), new TagReportErrorListener(context)));
	}
	
	/**
	 * Only ResultCodeError is handled; other errors, or a null context or error, do nothing. Each
	 * listed result code except 1001 to 1004 shows the server's message in a dialog with a close
	 * button, and that button's listener decides what follows.
	 */
	public static void showVolleyError(Context context, VolleyError error) {
		if(context == null || error == null) {
			return;
		}
		if(error instanceof ResultCodeError) {
			int errorCode = ((ResultCodeError) error).getResultCode();
			String msg = ((ResultCodeError) error).getResultMessage();
			String responseData = IntentKeys.EMPTY;;
			switch (errorCode) {
			// Closing finishes the given activity, so context must be an Activity for the
			// listener's cast.
			case 1006:
				DialogHelper.showAlertDialog(context, ((ResultCodeError) error).getResultMessage(),
						context.getResources().getString(R.string.COMMON_CLOSE),
						new FinishActivityListener(context),null,null);
				break;
			// Codes 1007, 1005 and 1008 dismiss the dialog and then finish every tracked activity.
			case 1007:
				DialogHelper.showAlertDialog(context, ((ResultCodeError) error).getResultMessage(),
						context.getResources().getString(R.string.COMMON_CLOSE),
						new DismissAndExitListener2(),null,null);
				break;
			case 1005:
				DialogHelper.showAlertDialog(context, ((ResultCodeError) error).getResultMessage(),
						context.getResources().getString(R.string.COMMON_CLOSE),
						new DismissAndExitListener(),null,null);
				break;			
			case 1008:
				DialogHelper.showAlertDialog(context, ((ResultCodeError) error).getResultMessage(),
						context.getResources().getString(R.string.COMMON_CLOSE),
						new DismissAndExitListener3(),null,null);
				break;
			case 1200:
				DialogHelper.showAlertDialog(context, ((ResultCodeError) error).getResultMessage(),
						context.getResources().getString(R.string.COMMON_CLOSE),
						new FinishActivityClickListener(context),null,null);				
				break;
			case 1201:
				DialogHelper.showAlertDialog(context, ((ResultCodeError) error).getResultMessage(),
						context.getResources().getString(R.string.COMMON_CLOSE),
						new ActionClickListener(),null,null);
				break;
			case 1203:
				DialogHelper.showAlertDialog(context, ((ResultCodeError) error).getResultMessage(),
						context.getResources().getString(R.string.COMMON_CLOSE),
						new OpenClickListener(context),null,null);
				break;
			// Codes 1001 to 1004 share one toast and ignore the server message.
			case 1001:
			case 1002:
			case 1003:			
			case 1004:
				Toast.makeText(context, R.string.COMMON_SERVER_ERROR, Toast.LENGTH_SHORT).show();
				break;
			// As with 1006, closing finishes the given activity; there is no break here, so
			// control falls into default, which does nothing more.
			case 1100:
				DialogHelper.showAlertDialog(context, ((ResultCodeError) error).getResultMessage(),
						context.getResources().getString(R.string.COMMON_CLOSE),
						new FinishActivityListener2(context),null,null);
			default:
				break;
			}		
		}
	}
	
	/**
	 * Restarts the good_scale animation on the view with a GoodScaleListener attached; a null view
	 * is ignored.
	 */
	public static void playGoodScaleAnimation(Context context, final View view){
		if(view != null) {
			view.clearAnimation();
			Animation animation = AnimationUtils.loadAnimation(context, R.anim.good_scale);
			view.startAnimation(animation);
			animation.setAnimationListener(new GoodScaleListener());
		}
	}
	
	/**
	 * Plays root_in on the activity's content root, android.R.id.content; nothing happens if that
	 * view is not found.
	 */
	public static void playRootInAnimation(Activity activity){
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.root_in);
		View view = activity.findViewById(android.R.id.content);
		if(view != null){
			view.clearAnimation();
			view.startAnimation(animation);
		}
	}
	
	/**
	 * Same as playRootInAnimation, but plays root_out.
	 */
	public static void playRootOutAnimation(Activity activity){
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.root_out);
		View view = activity.findViewById(android.R.id.content);
		if(view != null){
			view.clearAnimation();
			view.startAnimation(animation);
		}
	}

}
