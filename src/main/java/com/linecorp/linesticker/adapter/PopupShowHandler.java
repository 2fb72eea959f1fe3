/*
 * On each message, whatever its content, builds a new PopupAdapter, stores it in the adapter's
 * stickerGallery, plays the root in animation and shows the popup centered on the adapter's view.
 * Its dismiss listener plays the matching out animation.
 */
package com.linecorp.linesticker.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.linecorp.linesticker.ui.notice.PopupAdapter;
import com.linecorp.linesticker.util.AppUtils;

class PopupShowHandler extends Handler {
	final HomeTagListAdapter controller;
	
    PopupShowHandler(HomeTagListAdapter controller) {
    	this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
    	// A fresh popup replaces any earlier one held in stickerGallery.
    	controller.stickerGallery = new PopupAdapter(controller.context);
    	AppUtils.playRootInAnimation((Activity)controller.context);    
    	// showAtLocation needs controller.view to be attached to a window.
    	controller.stickerGallery.showAtLocation(controller.view, Gravity.CENTER, 0, 0);
    	controller.stickerGallery.setOnDismissListener(new PopupDismissListener(controller));
    }
}
