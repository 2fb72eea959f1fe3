/*
 * Setter-style contract for building a dialog: set the title, message, up to three buttons, cancel
 * behavior and listeners, then call build to get the Dialog. AndroidDialogBuilder implements it
 * over AlertDialog.Builder.
 */
package jp.quatenex.common.android.notice.view.event;

import android.app.Dialog;
import android.content.DialogInterface;

public interface DialogBuilder {
    void setCancelListener(DialogInterface.OnCancelListener listener);

    void setTitle(String title);

    void setPositiveButton(String label, DialogInterface.OnClickListener listener);

    void setCancelable(boolean cancelable);

    void setMessage(String msg);

    Dialog build();

    void setNeutralButton(String label, DialogInterface.OnClickListener listener);

    void setNegativeButton(String label, DialogInterface.OnClickListener listener);
}
