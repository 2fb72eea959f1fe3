package com.linecorp.linesticker.activity;

import android.view.View;

import com.linecorp.linesticker.jsonmodel.GoodAddDeleteJsonModel;
import com.linecorp.linesticker.jsonmodel.PackageStickerJsonModel;
import com.linecorp.linesticker.util.NetworkUtils;

/**
 * Applies a confirmed like or unlike to the cached package info.
 */
class GoodAddDeleteResponseListener implements com.android.volley.x<GoodAddDeleteJsonModel>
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
	public void a(final GoodAddDeleteJsonModel response)
    {
		 // The button may be null; when present it is turned back on now that the request has
		 // finished.
		 if(this.view != null)
         {
         	this.view.setEnabled(true);
         }

         // Does nothing to the counts if the package has not loaded yet.
         if(this.activity.packageInfo != null)
         {
         	this.activity.packageInfo.setClickGood(this.clickGood);
         	int goodNum = this.activity.packageInfo.getGoodNum();
         	PackageStickerJsonModel packageinfo = this.activity.packageInfo;
			// Changes the cached count by one: with 10 likes, a like makes 11 and an unlike makes
			// 9.
			if(this.clickGood)
			{
				goodNum++;
			}
			else
			{
				goodNum--;
			}
			packageinfo.setGoodNum(goodNum);
			// The analytics event below is sent only when the network check returns false.
			if(!NetworkUtils.isNetworkAvailable(this.activity))
			{
				String good = "DisLikeIt";
				if(this.clickGood)
				{
					good = "LikeIt";
				}
				com.google.a.a.a.an.a(this.activity).d().a(com.google.a.a.a.as.ERROR);
               	com.google.a.a.a.p.a(this.activity).a(com.google.a.a.a.at.a("Like It", "Sticker Pack", good, null).a());
			}

         }
    }
}
