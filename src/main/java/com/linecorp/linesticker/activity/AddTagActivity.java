/*
 * Lets the user type a text tag for one sticker and posts it to the add-tag API. A caller launches
 * the screen with one of the two start methods, which pack the sticker id, icon URL, request tag
 * and origin page into extras. onCreate reads those extras back with empty-string defaults and
 * then wires the views. While the user types, onTextChanged strips line breaks, updates the
 * remaining-character counter and enables the add button only for 1 to 45 characters. A click on
 * the add button trims the text, sends an encrypted POST and shows a progress dialog; hideProgress
 * and setResultData are package-visible final methods for closing that dialog and setting the
 * result.
 */
package com.linecorp.linesticker.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linecorp.linesticker.BaseActivity;
import com.linecorp.linesticker.BaseFragment;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.form.AddTagForm;
import com.linecorp.linesticker.jsonmodel.AddTagJsonModel;
import com.linecorp.linesticker.network.EncryptedGsonRequest;
import com.linecorp.linesticker.network.RequestManager;
import com.linecorp.linesticker.ui.DialogHelper;
import com.linecorp.linesticker.util.ApiUrls;
import com.linecorp.linesticker.util.AppUtils;

public class AddTagActivity extends BaseActivity implements TextWatcher{
	
	String fromPage;
	Context context;
	EditText textEdit;
	String stickerId;
	private TextView addButton;
	private NetworkImageView stickerImage;
	private TextView wordsCountView;
	private View backButton;
	private String iconUrl;
	private String requestTag2;
	private Dialog dialog;
	
	/**
	 * Starts the screen for a result with request code 23, and only when the context is an
	 * Activity; for any other kind of context the intent is built and nothing is started. The
	 * extra keys must match the ones readIntentExtras reads.
	 */
	public static void start(Context context, String stickerId, String stickerIconUrl, String requestTag, String fromPage){
		Intent intent = new Intent();
		intent.putExtra("mStickerId", stickerId);
		intent.putExtra("mIconUrl", stickerIconUrl);
		intent.putExtra("mRequestTag", requestTag);
		intent.putExtra("mFromPage", fromPage);
		intent.setClass(context, AddTagActivity.class);
		
		if (context != null && context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.scale_in, 0);
			((Activity) context).startActivityForResult(intent, 23);
        }
	}
	
	
	/**
	 * Fragment variant: the result is delivered to the fragment's onActivityResult under the same
	 * request code 23, while the enter animation is applied through the fragment's host activity.
	 */
	public static void start(BaseFragment fragment, String stickerId, String stickerIconUrl, String requestTag, String fromPage){
		Intent intent = new Intent();
		intent.putExtra("mStickerId", stickerId);
		intent.putExtra("mIconUrl", stickerIconUrl);
		intent.putExtra("mRequestTag", requestTag);
		intent.putExtra("mFromPage", fromPage);
		intent.setClass(fragment.getActivity(), AddTagActivity.class);
		
		if (fragment != null) {
			fragment.getActivity().overridePendingTransition(R.anim.scale_in, 0);
			fragment.startActivityForResult(intent, 23);
        }

	}
	
	/**
	 * The tag id and tag text travel back under the keys stickerid, tagid and tagtext. A cancel is
	 * reported as RESULT_CANCELED; otherwise the result code is 1, the value of
	 * Activity.RESULT_FIRST_USER.
	 */
	final void setResultData(String stickerid, String id, String text, boolean bCancelled) {
        Intent data = new Intent();
        data.putExtra("stickerid", stickerid);
        data.putExtra("tagid", id);
        data.putExtra("tagtext", text);
        if (bCancelled) {
        	setResult(RESULT_CANCELED, data);
        } else {
        	setResult(1, data);
        }
    }
	
	
	/**
	 * Must run after readIntentExtras, because the image load below uses iconUrl.
	 */
	private void initViews(){
		stickerImage = (NetworkImageView) findViewById(R.id.popup_add_tag_sticker_image);
		AppUtils.loadNetworkImage(RequestManager.getImageLoader(), stickerImage, this.iconUrl);
		
		textEdit = (EditText) findViewById(R.id.popup_add_tag_text_edit);
		textEdit.addTextChangedListener(this);
        textEdit.setOnEditorActionListener(new AddTagEditorActionListener(this));
        
        // a tag may have at most 45 characters
        wordsCountView = (TextView) findViewById(R.id.popup_add_tag_words_count_view);
        // The counter starts at the full 45 because the field is empty, and onTextChanged then
        // counts down from there.
        wordsCountView.setText(String.valueOf(45));
		
        addButton = (TextView) findViewById(R.id.popup_add_tag_add_btn);
        addButton.setOnClickListener(new AddTagClickListener(this));
        // Stays disabled until onTextChanged sees at least one character.
        addButton.setEnabled(false);
        
        backButton = findViewById(R.id.popup_add_tag_back_btn);
        backButton.setOnClickListener(new AddTagCloseListener(this));
	}
	
	/**
	 * The trimmed text decides the case. Input that is only whitespace trims to empty and clears
	 * the field instead of sending. Text longer than 45 after trimming is ignored without
	 * feedback. The request itself carries the field text untrimmed, because buildForm reads the
	 * field again.
	 */
	final void onAddTagClicked(){
        String text = textEdit.getText().toString().trim();
        
        if (text.length() <= 45){
	       	if (text.length() == 0){
	       		textEdit.setText("");
	       	}else {
		        sendTagRequest();
	       	}
        }
	}
	
	
	/**
	 * Serializes the form with a default Gson and queues an encrypted POST. The request is tagged
	 * with requestTag2, so Volley operations by tag, such as cancelAll, include it.
	 */
	private void sendTagRequest(){
		String url = ApiUrls.ADD_TAG;
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		String json = gson.toJson(buildForm());
		EncryptedGsonRequest<AddTagJsonModel> request = new EncryptedGsonRequest<AddTagJsonModel>(Method.POST,
				url, json, AddTagJsonModel.class,
				new AddTagSuccessListener(this),
				new AddTagErrorListener(this));
		request.setTag((Object) requestTag2);
		RequestManager.addToRequestQueue(request);
		showProgress();
	}
	
	
	private void readIntentExtras(){
		Intent intent = getIntent();
        // Each missing extra becomes an empty string, so later code never sees null for these four
        // fields.
        this.stickerId = intent.getStringExtra("mStickerId") == null ? "" : intent.getStringExtra("mStickerId");
        this.iconUrl = intent.getStringExtra("mIconUrl") == null ? "" : intent.getStringExtra("mIconUrl");
        this.requestTag2 = intent.getStringExtra("mRequestTag") == null ? "" : intent.getStringExtra("mRequestTag");
        this.fromPage = intent.getStringExtra("mFromPage") == null ? "" : intent.getStringExtra("mFromPage");
	}
	
	/**
	 * Reuses one dialog, created lazily from context, which onCreate sets before the add button
	 * can be clicked.
	 */
	private void showProgress() {
		if (dialog == null) {
			dialog = DialogHelper.createProgressDialog(context);
		}
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}
	
	/**
	 * Clearing the field makes the next showProgress build a fresh dialog.
	 */
	final void hideProgress() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}
	
	private AddTagForm buildForm() {
		AddTagForm form = new AddTagForm();
		AddTagForm.Request request = form.getRequest();
		request.setStickerId(stickerId);
		request.setText(textEdit.getText().toString());
		return form;
	}
	
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * Extras are read before initViews, because view setup needs iconUrl.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.popup_add_tag);
		this.context = this;
		
		readIntentExtras();
		
		initViews();
		
		super.onCreate(savedInstanceState);
	}


	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String text = textEdit.getText().toString();
		int color = 0;

		// Removing line breaks by setting the text again fires this callback a second time with
		// the clean text, and that pass takes the counter branch. The cursor is moved to the end
		// so that typing continues after the text.
		if (text.indexOf("\n") >= 0 || text.indexOf("\r") >= 0) {
				text = text.replaceAll("\n", "").replaceAll("\r", "");
				textEdit.setText(text);
				textEdit.setSelection(text.length());

		}else{
			// Counts untrimmed characters, so spaces count too. Example: 10 characters give 35 and
			// the button is enabled. 0 characters give 45 and the button is disabled. 46
			// characters give -1, the counter color switches to red and the button is disabled.
			int num = 45 - s.toString().length();
			if (num >= 0){
				color = Color.parseColor("#CDD0D3");
				wordsCountView.setTextColor(color);
				
				if (num >= 45){
					addButton.setEnabled(false);
				}else{
					addButton.setEnabled(true);
				}
			}else{
				//show red
				color = Color.parseColor("#ff3b06");
				wordsCountView.setTextColor(color);
				addButton.setEnabled(false);
			}
			wordsCountView.setText(String.valueOf(num));
			
		}
	}
}
