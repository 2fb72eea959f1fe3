/*
 * Click handler for one report-reason row: it flips the row's checkbox, then styles the reason
 * text black and bold when checked or gray and normal when unchecked, adding or subtracting one
 * from the adapter's selectedCount to match.
 */
package com.linecorp.linesticker.adapter;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.View;

import com.linecorp.linesticker.R;

/**
 * 标签举报原因一览 点击监听
 */


class ReportReasonClickListener implements View.OnClickListener {

    private int position;
    private ReportReasonViewHolder holder;

    final ReportReasonAdapter adapter;

    public ReportReasonClickListener(ReportReasonAdapter adapter, int i, ReportReasonViewHolder holder) {

        this.adapter = adapter;
        this.position = i;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        holder.checkBox.setChecked(!holder.checkBox.isChecked());
        // Reads the state after the flip, so the count moves with the checkbox: checked adds 1,
        // unchecked subtracts 1.
        if (holder.checkBox.isChecked()) {
            holder.reason.setTextColor(ColorStateList.valueOf(v.getResources().getColor(R.color.black)));
            holder.reason.setTypeface(null, Typeface.BOLD);
            adapter.selectedCount += 1;
        } else {
            holder.reason.setTextColor(ColorStateList.valueOf(v.getResources().getColor(R.color.gray8)));
            holder.reason.setTypeface(null, Typeface.NORMAL);
            adapter.selectedCount -= 1;
        }
    }
}
