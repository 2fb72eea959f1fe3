/*
 * Starts the crop when the bound view is clicked, by calling cropImage on the CropActivity it
 * holds.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

class CropClickListener implements View.OnClickListener
{
    final CropActivity activity;
    
    CropClickListener(final CropActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v)
    {
        activity.cropImage();
    }
}
