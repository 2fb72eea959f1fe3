package com.linecorp.linesticker.util;

/**
 * Keys and shared string values.
 * <p>
 * Extras are positional: each receiving screen reads up to five fixed slots, and its callers fill
 * them under names of their own. Every name for a slot therefore holds that slot's value, KEY_FIRST
 * to KEY_FIFTH; the same five values also carry TagDetailActivity's result back to HomeFragment and
 * the Message bundle of HomeTagListAdapter.
 */
public class IntentKeys {

	// Slot 1: user suid (MyPage), package id (StickerPackage), scroll flag (Guide), like flag (result).
	public static final String KEY_FIRST = "extra_first";
	// Slot 2: tag or sticker id (TagDetail), user name (MyPage), like count (result).
	public static final String KEY_SECOND = "extra_second";
	// Slot 3: tag text (TagDetail), avatar url (MyPage), comment count (result).
	public static final String KEY_THIRD = "extra_third";
	// Slot 4: sticker image url (TagDetail).
	public static final String KEY_FOURTH = "extra_fourth";
	// Slot 5: whether slot 2 holds a tag id (TagDetail).
	public static final String KEY_FIFTH = "extra_fifth";

	public static final String EXTRA_USER_ID = KEY_FIRST;
	public static final String EXTRA_DATA = KEY_FIRST;
	public static final String ABLE_SCROLL = KEY_FIRST;
	public static final String EXTRA_CLICK_GOOD = KEY_FIRST;
	public static final String SUID = KEY_FIRST;
	public static final String EXTRA_SUID = KEY_FIRST;
	public static final String KEY_PACKAGE_ID = KEY_FIRST;
	public static final String USER_ID = KEY_FIRST;
	public static final String EXTRA_RESULT = KEY_FIRST;
	public static final String KEY_EXTRA_FLAG = KEY_FIRST;
	public static final String EXTRA_FLAG = KEY_FIRST;
	public static final String EXTRA_ID = KEY_FIRST;
	public static final String KEY_ID = KEY_FIRST;

	public static final String EXTRA_USER_NAME = KEY_SECOND;
	public static final String EXTRA_GOOD_NUM = KEY_SECOND;
	public static final String EXTRA_NAME_OR_ID = KEY_SECOND;
	public static final String EXTRA_STICKER_ID = KEY_SECOND;
	public static final String EXTRA_NICKNAME = KEY_SECOND;
	public static final String ID_OR_NAME = KEY_SECOND;
	public static final String USER_NAME = KEY_SECOND;
	public static final String TAG_ID = KEY_SECOND;
	public static final String tagIdKey = KEY_SECOND;
	public static final String KEY_NAME = KEY_SECOND;
	public static final String EXTRA_NAME = KEY_SECOND;
	public static final String EXTRA_TAG_ID = KEY_SECOND;

	public static final String EXTRA_AVATAR_URL = KEY_THIRD;
	public static final String EXTRA_COMMENTS_NUM = KEY_THIRD;
	public static final String EXTRA_URL_OR_TEXT = KEY_THIRD;
	public static final String EXTRA_TAG_TEXT = KEY_THIRD;
	public static final String EXTRA_URL = KEY_THIRD;
	public static final String TEXT_OR_URL = KEY_THIRD;
	public static final String AVATAR_URL = KEY_THIRD;
	public static final String TAG_NAME = KEY_THIRD;
	public static final String KEY_TAG_TEXT = KEY_THIRD;
	public static final String tagTextKey = KEY_THIRD;
	public static final String KEY_URL = KEY_THIRD;
	public static final String KEY_TAG_ID = KEY_THIRD;

	public static final String EXTRA_STICKER_URL = KEY_FOURTH;
	public static final String TITLE_URL = KEY_FOURTH;
	public static final String TAG_URL = KEY_FOURTH;
	public static final String KEY_TAG_URL = KEY_FOURTH;
	public static final String KEY_TEXT = KEY_FOURTH;
	public static final String imageUrlKey = KEY_FOURTH;

	public static final String EXTRA_FROM_TAG_LIST = KEY_FIFTH;
	public static final String EXTRA_EDITABLE = KEY_FIFTH;
	public static final String EXTRA_FROM_MY_PAGE = KEY_FIFTH;
	public static final String FROM_OTHER_TAGS = KEY_FIFTH;
	public static final String FROM_RELATED_TAG = KEY_FIFTH;
	public static final String KEY_FLAG = KEY_FIFTH;
	public static final String KEY_FROM_RANK = KEY_FIFTH;
	public static final String KEY_IS_OWNER = KEY_FIFTH;
	public static final String isTagKey = KEY_FIFTH;

	// Request codes on MainActivity. The other codes there are 12, 19, 23 and 1000. HomeFragment
	// drops the result of My page, so its request code is the ignored one.
	public static final int REQUEST_TAG_DETAIL = 10;
	public static final int REQUEST_IGNORED_RESULT = 11;
	public static final int REQUEST_MY_PAGE = REQUEST_IGNORED_RESULT;

	// Keys of the server's response envelope, read both by the Volley requests and by the uploads.
	public static final String RESPONSE_CODE = "resCode";
	public static final String RESPONSE_MESSAGE = "message";
	public static final String RESPONSE_DETAIL = "errorMessage";
	public static final String RESPONSE_DATA = "result";
	public static final String KEY_RESULT_CODE = RESPONSE_CODE;
	public static final String KEY_RESULT_MESSAGE = RESPONSE_MESSAGE;
	public static final String KEY_RESULT_DETAIL = RESPONSE_DETAIL;
	public static final String KEY_RESULT = RESPONSE_DATA;

	// Preference keys of the stored session; see AppUtils.saveSessionInfo for what each holds.
	public static final String KEY_LANGUAGE_CODE = "language_code";
	public static final String KEY_COUNTRY_CODE = "country_code";
	public static final String KEY_TOKEN = "token";
	public static final String KEY_USER_ID = "user_id";

	public static final String TAG_MAIN_TAB = "main_tab";
	public static final String TAG = "LineSticker";

	public static final String EMPTY = "";
	public static final String DEFAULT_VALUE = "";
	public static final String DEFAULT_TEXT = "";
	public static final String EMPTY_URL = "";
	public static final String TOAST_PREFIX = "";
	public static final String errorMessage = "";
	public static final String b = "";
	// Reply text segments already carry the spaces around a mention, so joining adds nothing.
	public static final String SEPARATOR = "";
	// Pads a mention in the comment field.
	public static final String NBSP = "\u00A0";
}
