/*
 * Click listener that finishes the given StartActivity on any click, whichever view was tapped.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    FinishClickListener(StartActivity startactivity){
        activity = startactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

    final StartActivity activity;
}
