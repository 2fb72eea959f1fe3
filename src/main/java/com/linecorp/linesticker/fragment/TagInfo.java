/*
 * Holds one sticker's tag id and tag text as stored in StickerListFragment.tagMap.
 */
package com.linecorp.linesticker.fragment;

class TagInfo {
	final StickerListFragment fragment;

	TagInfo(StickerListFragment fragment) {
		this.fragment = fragment;
	}

	String tagId;
	String tagText;
}
