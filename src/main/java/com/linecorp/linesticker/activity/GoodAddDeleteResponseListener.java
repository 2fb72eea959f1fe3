/*
 * Applies a successful like or unlike on the sticker package screen. It re-enables the tapped
 * view, stores the new state on the activity's package data, moves that package's like count by
 * one and then records an analytics event. If no package data is loaded, only the view is
 * re-enabled.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.linecorp.linesticker.jsonmodel.GoodAddDeleteJsonModel;
import com.linecorp.linesticker.jsonmodel.PackageStickerJsonModel;
import com.linecorp.linesticker.util.NetworkUtils;

class GoodAddDeleteResponseListener implements com.android.volley.Response.Listener<GoodAddDeleteJsonModel>
{
	 final StickerPackageActivity activity;
     private final View view;
     private final boolean clickGood;

     GoodAddDeleteResponseListener(final StickerPackageActivity stickerpackageactivity, final View address, final boolean flag)
     {
     	this.activity = stickerpackageactivity;
     	this.view = address;
     	this.clickGood = flag;
     }

	@Override
	public void onResponse(final GoodAddDeleteJsonModel response)
    {
		 if(this.view != null)
         {
         	this.view.setEnabled(true);
         }

         if(this.activity.packageInfo_ != null)
         {
         	this.activity.packageInfo_.setClickGood(this.clickGood);
         	int goodNum = this.activity.packageInfo_.getGoodNum();
         	PackageStickerJsonModel packageinfo = this.activity.packageInfo_;
			// The count is changed locally and not read from the response. For example, 10 becomes
			// 11 on a like and 9 on an unlike.
			if(this.clickGood)
			{
				goodNum++;
			}
			else
			{
				goodNum--;
			}
			packageinfo.setGoodNum(goodNum);
			// The analytics event below is sent only when the network check returns true.
			if(NetworkUtils.isNetworkAvailable(this.activity))
			{
				// The event label is DisLikeIt unless the action was a like.
				String good = "DisLikeIt";
				if(this.clickGood)
				{
					good = "LikeIt";
				}
				// The analytics logger is lowered to error level before the event goes out with
				// category Like It and action Sticker Pack.
				GoogleAnalytics.getInstance(this.activity).getLogger().setLogLevel(Logger.LogLevel.ERROR);
               	EasyTracker.getInstance(this.activity).send(MapBuilder.createEvent("Like It", "Sticker Pack", good, null).build());
			}

         }
    }
}
