package com.linecorp.linesticker.util;

/**
 * Addresses of the app's server. All are absolute and hold no query: callers append "?k=v&..."
 * themselves (AppUtils.appendQueryParams). Names that share a value are one operation called
 * from two places.
 */
public class ApiUrls {

	/**
	 * The one setting that points the app at a server: the JVM system property
	 * "linesticker.api.base", read once when this class loads.
	 */
	private static final String BASE = System.getProperty("linesticker.api.base", "https://api.example.invalid");

	// User and session
	public static final String LOGIN = BASE + "/api/login";
	public static final String LOGIN_URL = LOGIN;
	// Its callers are the "delete avatar" items: it clears the avatar and returns the user.
	public static final String USER_INFO = BASE + "/api/user/image/delete";
	public static final String USER_NAME_UPDATE = BASE + "/api/user/name";
	public static final String UPLOAD_PROFILE_IMAGE_URL = BASE + "/api/user/image";
	public static final String ACCOUNT_DELETE = BASE + "/api/user/delete";

	// Home feed
	public static final String TAG_LIST_URL = BASE + "/api/tag/list";
	public static final String HAS_NEW_TAG_URL = BASE + "/api/tag/new";

	// Likes; the body carries tagIds or packageIds
	public static final String GOOD_ADD_URL = BASE + "/api/good/add";
	public static final String GOOD_ADD = GOOD_ADD_URL;
	public static final String GOOD_DELETE_URL = BASE + "/api/good/delete";
	public static final String GOOD_DELETE = GOOD_DELETE_URL;
	public static final String PACKAGE_GOOD_DELETE = GOOD_DELETE_URL;
	public static final String GOOD_USER_LIST = BASE + "/api/good/users";

	// Tags and stickers
	public static final String STICKER_LIST_URL = BASE + "/api/sticker/list";
	public static final String ADD_TAG = BASE + "/api/tag/add";
	public static final String DELETE_TAG_URL = BASE + "/api/tag/delete";
	public static final String TAG_DELETE = DELETE_TAG_URL;
	public static final String TAG_DETAIL_URL = BASE + "/api/tag/detail";
	// The detail of a sticker, for a sticker opened without a tag
	public static final String TAG_DETAIL_URL_ALT = BASE + "/api/sticker/detail";
	public static final String STICKER_TAG_LIST = BASE + "/api/sticker/tags";
	public static final String RELATED_TAG_URL = BASE + "/api/tag/stickers";
	public static final String PACKAGE_STICKER = BASE + "/api/package";

	// My page
	public static final String MY_TAG_LIST = BASE + "/api/my/tags";
	public static final String tagListUrl = MY_TAG_LIST;
	public static final String MY_GOOD_LIST = BASE + "/api/my/goods";
	public static final String MY_PRAISE_LIST_URL = MY_GOOD_LIST;
	public static final String MY_PACKAGE_LIST = BASE + "/api/my/packages";
	public static final String MY_PACKAGE_LIST_URL = MY_PACKAGE_LIST;

	// Comments and reports
	public static final String REPLY_LIST_URL = BASE + "/api/reply/list";
	public static final String REPLY_CREATE_URL = BASE + "/api/reply/create";
	public static final String TAG_REPLY_CREATE_URL = REPLY_CREATE_URL;
	public static final String REPLY_DELETE_URL = BASE + "/api/reply/delete";
	public static final String REPLY_REPORT_URL = BASE + "/api/report/reply";
	public static final String TAG_REPORT_URL = BASE + "/api/report/tag";

	// Ranking
	public static final String RANK_ALL_URL = BASE + "/api/rank/all";
	public static final String RANK_DAILY_URL = BASE + "/api/rank/daily";
	public static final String RANK_TAG_URL = BASE + "/api/rank/master";
	public static final String RANK_PACKAGE_URL = BASE + "/api/rank/package";

	// Search and categories
	public static final String SEARCH_KEYWORDS_URL = BASE + "/api/search/keywords";
	public static final String SEARCH_URL = BASE + "/api/search";
	public static final String CATEGORY_LIST = BASE + "/api/category/list";
	public static final String CATEGORY_STICKERS = BASE + "/api/category/stickers";

	// In-app notices
	public static final String noticeCountUrl = BASE + "/api/notice/count";
	public static final String noticeListUrl = BASE + "/api/notice/list";
	public static final String noticeReadUrl = BASE + "/api/notice/read";
}
