package com.linecorp.linesticker.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

/**
 * OK on the "app for shop links not installed" dialog: closes the dialog and opens the market's
 * search for the app that handles the "line" scheme.
 */
class InstallLineConfirmListener implements View.OnClickListener {
    final StickerPackageActivity activity;

    InstallLineConfirmListener(StickerPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog is hidden first, so it is gone even when no market app opens the link.
        activity.hideAlertDialog();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=line")));
        } catch (ActivityNotFoundException e) {
            // Without a market app only a log line is written, and the user sees nothing.
            Log.e("StickerPackageActivity", "no android market");
        }
    }
}
