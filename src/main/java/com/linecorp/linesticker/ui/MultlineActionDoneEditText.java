/*
 * An EditText whose soft keyboard keeps showing the editor action on its enter key even when the
 * field is multi-line.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class MultlineActionDoneEditText extends EditText
{
    public MultlineActionDoneEditText(Context context)
    {
        // Null attributes reach EditText's two-argument constructor, which applies the default
        // editTextStyle.
        super(context, null);
    }

    public MultlineActionDoneEditText(Context context, AttributeSet attrs)
    {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MultlineActionDoneEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs)
    {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (connection == null)
        {
            return null;
        }
        // TextView sets IME_FLAG_NO_ENTER_ACTION for multi-line fields. Clearing it here, after
        // the base class fills outAttrs, lets the keyboard show the imeOptions action instead of a
        // newline key.
        outAttrs.imeOptions = (outAttrs.imeOptions & ~EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        return connection;
    }
}
