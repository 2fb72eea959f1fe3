/*
 * Holds one report-reason row's root, checkbox and reason text for ReportReasonAdapter.
 */
package com.linecorp.linesticker.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

class ReportReasonViewHolder {
    /**
     * 原因列表
     */
    View root;
    CheckBox checkBox;
    TextView reason;
}
