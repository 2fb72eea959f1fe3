/*
 * Applies a successful like or unlike on the tag detail screen. It records the new state on the
 * activity and on the loaded detail, moves the shown tag's like count by one, reloads the detail
 * and logs an analytics event.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.linecorp.linesticker.jsonmodel.GoodAddDeleteJsonModel;
import com.linecorp.linesticker.model.TagDetailShowTagModel;
import com.linecorp.linesticker.util.NetworkUtils;

class TagDetailGoodResponseListener implements com.android.volley.Response.Listener<GoodAddDeleteJsonModel>
{

	final TagDetailActivity activity;
     private final boolean clickGood;
     private final View view;

     TagDetailGoodResponseListener(final TagDetailActivity tagdetailactivity, final boolean flag, final View address)
     {
           this.activity = tagdetailactivity;
           this.clickGood = flag;
           this.view = address;
     }

     @Override
     public void onResponse(final GoodAddDeleteJsonModel response)
     {
           // The like state is kept in two places, the activity field and the detail model, and
           // both get the same value here.
           this.activity.isGoodClicked = this.clickGood;
           this.activity.tagDetail.setClickGood(this.clickGood);
           int goodNum = this.activity.tagDetail.getShowTag().getGoodNum();
           TagDetailShowTagModel showtag = this.activity.tagDetail.getShowTag();
           // Local change, for example 5 becomes 6 on a like and 4 on an unlike; it is set before
           // loadTagDetail is called, so it stays in the model until new detail data replaces it.
           if(this.clickGood)
           {
                goodNum++;
          }
           else
           {
                goodNum--;
          }
           showtag.setGoodNum(goodNum);
           this.activity.loadTagDetail(this.view);
           // The analytics event below is sent only when the network check returns true.
           if(NetworkUtils.isNetworkAvailable(this.activity))
           {
                String good = "DisLikeIt";
                if(this.clickGood)
                {
                     good = "LikeIt";
               }

                // The logger is set to error level, then the event is sent with action Detail-main
                // instead of the Sticker Pack action used on the package screen.
                GoogleAnalytics.getInstance(this.activity).getLogger().setLogLevel(Logger.LogLevel.ERROR);
                EasyTracker.getInstance(this.activity).send(MapBuilder.createEvent("Like It", "Detail-main", good, null).build());
          }
     }
}
