/*
 * Turns a message's data bundle into a call to the adapter's openAddTag on the handler's looper.
 * It reads a sticker id, a name and an int value under the IntentKeys extras. Missing string keys
 * arrive as null and a missing int as 0.
 */
package com.linecorp.linesticker.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.linecorp.linesticker.util.IntentKeys;

class ExtraBundleHandler extends Handler {
	final HomeTagListAdapter controller;
	
    ExtraBundleHandler(HomeTagListAdapter controller) {
    	this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
    	Bundle bundle = msg.getData();
    	String stickerId = bundle.getString(IntentKeys.EXTRA_SUID);
    	String stickerName = bundle.getString(IntentKeys.EXTRA_NAME_OR_ID);
    	int stickerUrl = bundle.getInt(IntentKeys.EXTRA_URL_OR_TEXT);
    	controller.openAddTag(stickerId, stickerName, stickerUrl);
    }
}
