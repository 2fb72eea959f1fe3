/*
 * Binds a loaded tag detail. It re-enables the more container and any view passed in, ends a
 * flagged load's progress dialog and allows adding tags. It then stores the response, makes
 * scrollRoot visible and binds the detail to the screen.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

import com.linecorp.linesticker.jsonmodel.TagDetailJsonModel;

class TagDetailResponseListener implements com.android.volley.Response.Listener<TagDetailJsonModel>
{
     final TagDetailActivity activity;
     private final View view;

     TagDetailResponseListener(final TagDetailActivity tagdetailactivity, final View address)
     {
           this.activity = tagdetailactivity;
           this.view = address;
     }

     @Override
     public void onResponse(final TagDetailJsonModel response)
     {
    	 this.activity.moreContainer.setEnabled(true);
    	 if(this.view != null)
          {
               this.view.setEnabled(true);
          }

    	 // needsRefresh is shared with TagDetailLoadErrorListener; clearing it here means a later
    	 // failed load hides no progress and opens no close dialog.
    	 if(this.activity.needsRefresh)
    	 {
    		 this.activity.needsRefresh = false;
    		 this.activity.hideProgressDialog();
    	 }

    	 if(!this.activity.canAddTag)
    	 {
    		 this.activity.canAddTag = true;
    	 }

    	 this.activity.tagDetail = response;
    	 this.activity.scrollRoot.setVisibility(View.VISIBLE);
    	 this.activity.bindTagDetail(this.activity.tagDetail);
     }
}
