/*
 * Shows a notice-board screen with a custom header whose title is chosen from the category and
 * documentId extras of the launching intent. onCreateHeader, an override of the base board
 * activity, reads those extras first because updateTitle depends on them. It then inflates the
 * header, sets the title and adds the header at full width and 46dp high.
 */
package com.linecorp.linesticker.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.AppUtils;

import jp.quatenex.common.android.notice.board.NoticeBoardActivity;

public class LANCustomBoardActivity extends NoticeBoardActivity {
	private String category;
	private String documentId;
	private TextView titleView;

	/**
	 * Only notice, help and terms map to titles, and terms further needs one of three document
	 * ids. A null or empty category, or any unmatched value, gives a blank title.
	 */
	private void updateTitle() {
		if (jp.quatenex.common.android.notice.util.StringUtils.isEmpty(category)) {
			titleView.setText("");
		} else if (category.equals("notice")) {
			titleView.setText(R.string.MORE_NOTICE);
		} else if (category.equals("help")) {
			titleView.setText(R.string.MORE_HELP);
		} else if (category.equals("terms")) {
			if("line_stickers_Terms".equals(documentId)){
				titleView.setText(R.string.MORE_APPINFO_TERMS);
			}else if("line_stickers_Privacy".equals(documentId)){
				titleView.setText(R.string.MORE_APPINFO_PRIVACY);
			}else if("line_stickers_Legal".equals(documentId)){
				titleView.setText(R.string.MORE_APPINFO_LEGALNOTICE);
			}else{
				titleView.setText("");
			}
		} else {
			titleView.setText("");
		}
	}

	@Override
	public void onCreateHeader(LinearLayout topContainerLayout) {
		readIntentExtras();

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		FrameLayout layout = (FrameLayout) inflater.inflate(
				R.layout.header_custom_lan_board, null);

		titleView = (TextView) layout.findViewById(R.id.board_title);
		titleView.measure(View.MeasureSpec.AT_MOST, 0);
		updateTitle();

		// 46dp is converted to pixels through AppUtils.dpToPx.
		int headerHeight = AppUtils.dpToPx(getApplicationContext(), 46);
		topContainerLayout.addView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
	}

	/**
	 * With no intent, both fields stay null, which updateTitle shows as a blank title.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			category = intent.getStringExtra("category");
			documentId = intent.getStringExtra("documentId");
		}
	}
}
