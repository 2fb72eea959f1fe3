/*
 * When run, finishes the StartActivity, skipping the call if the activity is already finishing.
 */
package com.linecorp.linesticker.activity;

class FinishRunnable implements Runnable {

    FinishRunnable(StartActivity startactivity){
        activity = startactivity;
    }

    @Override
    public void run() {
        if(activity.isFinishing() == false){
            activity.finish();
        }
    }

    final StartActivity activity;
}
