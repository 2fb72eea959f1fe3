/*
 * Adapter for the list of reasons offered when reporting a tag, one checkbox row per reason
 * string. getView reuses a recycled row's ReportReasonViewHolder and gives both the row root and
 * its checkbox a new ReportReasonClickListener, which toggles the checkbox, restyles the text and
 * adjusts selectedCount on this adapter; getSelectedCount exposes that total.
 */
package com.linecorp.linesticker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.IntentKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签举报原因一览
 */


public class ReportReasonAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> reasons;
    private Context context;
    /**
     * Package-private so ReportReasonClickListener can add or subtract one per toggle; it starts
     * at 0 and only that listener changes it.
     */
    int selectedCount = 0;
    private List<Integer> selectedPositions;

    public ReportReasonAdapter(List<String> reasons, Context context) {

        this.context = context;
        this.reasons = reasons;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selectedPositions = new ArrayList<Integer>();
    }

    public int getSelectedCount() {

        return selectedCount;
    }

    @Override
    public int getCount() {

        return reasons == null ? 0 : reasons.size();
    }

    @Override
    public Object getItem(int i) {

        // A null list yields IntentKeys.DEFAULT_TEXT instead of failing.
        return reasons == null ? IntentKeys.DEFAULT_TEXT : reasons.get(i);
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        ReportReasonViewHolder holder;
        if (view == null) {
            holder = new ReportReasonViewHolder();
            view = inflater.inflate(R.layout.item_tag_report_pop, null);
            final View root = view.findViewById(R.id.item_tag_report_view_root);
            final CheckBox chk = (CheckBox) view
                    .findViewById(R.id.item_tag_report_view_chk);
            final TextView reason
                    = (TextView) view.findViewById(R.id.item_tag_report_view_reason);
            holder.root = root;
            holder.checkBox = chk;
            holder.reason = reason;
            view.setTag(holder);
        } else {
            holder = (ReportReasonViewHolder) view.getTag();
        }
        // 原因
        final String reason = reasons.get(i);
        holder.reason.setText(reason);

        // 点击监听
        holder.root.setOnClickListener(new ReportReasonClickListener(this, i, holder));
        holder.checkBox.setOnClickListener(new ReportReasonClickListener(this, i, holder));
        return view;
    }

}
