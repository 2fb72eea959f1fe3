package com.linecorp.linesticker.util;

public class LineStickerDefines {

	// The avatar upload, the same address as ApiUrls.UPLOAD_PROFILE_IMAGE_URL.
	public static final String INFO_PROFILE_UPDATE_NAME = ApiUrls.UPLOAD_PROFILE_IMAGE_URL;
}
