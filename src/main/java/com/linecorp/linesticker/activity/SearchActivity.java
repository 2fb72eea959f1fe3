/*
 * Runs a search screen with three stacked panels for history, keyword suggestions and results, and
 * the show*Page methods keep exactly one of them visible. Every edit of the input reaches
 * afterTextChanged: a non-blank trimmed word sends a suggestion request, and blank text returns to
 * history. Suggestion replies come back through accessApplySuggestions, which drops a reply if it
 * is older than the last committed search or if its text is no longer in the box. A search is
 * committed by the keyboard search action or by a direct performSearch call, which stores the word
 * in history and shows results. All suggestion requests share searchRequestTag, so each new one,
 * and finishing the screen, cancels those still pending.
 */
package com.linecorp.linesticker.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linecorp.linesticker.BaseActivity;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.database.SearchHistoryDatabase;
import com.linecorp.linesticker.form.SearchKeyWordsForm;
import com.linecorp.linesticker.fragment.SearchHistoryFragment;
import com.linecorp.linesticker.fragment.SearchKeywordsFragment;
import com.linecorp.linesticker.fragment.SearchResultFragment;
import com.linecorp.linesticker.jsonmodel.SearchKeyWordsJsonModel;
import com.linecorp.linesticker.network.EncryptedGsonRequest;
import com.linecorp.linesticker.network.RequestManager;
import com.linecorp.linesticker.util.ApiUrls;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.NetworkUtils;

import java.util.Arrays;

public class SearchActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener {

	/**
	 * Package-visible. performSearch detaches its text watcher briefly.
	 */
	EditText inputEdit;
	private SearchHistoryFragment historyFragment;
	private SearchKeywordsFragment keywordsFragment;
	private SearchResultFragment resultFragment;
	private Button resetButton;
	private View historyContainer;
	private View keywordsContainer;
	private View resultContainer;

	/**
	 * Built in onCreate from the activity's request tag plus "_search", so cancelAll on it reaches
	 * only requests given this exact tag, such as the suggestion requests.
	 */
	private String searchRequestTag;
	/**
	 * Set at the start of performSearch and compared with each suggestion request's start time. It
	 * stays 0 until the first search, so no reply is dropped before then.
	 */
	private long lastSearchTime;

	private void requestFocusView(View view) {
		// The view must be focusable in touch mode for requestFocus to succeed while the device is
		// in touch mode.
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		view.requestFocusFromTouch();
	}

	static void accessRequestFocusView(SearchActivity activity, View view) {
		activity.requestFocusView(view);
	}

	static void accessApplySuggestions(SearchActivity activity, String keywords, String[] results, long startTime) {
		activity.applySuggestions(keywords, results, startTime);
	}

	private void applySuggestions(String keywords, String[] results, long startTime) {
		// 忽略在最近一次搜索之前发出的联想请求的结果
		if (startTime <= lastSearchTime) {
			return;
		}

		// Example: a reply for "cat" that started at t=1300, after a search at t=1200, passes the
		// time check. If the box now holds "cats", the page still switches to suggestions, but
		// with an empty list.
		String currentInput = inputEdit.getText().toString().trim();
		String[] suggestedKeywords = results;
		if (!currentInput.equals(keywords)) {
			suggestedKeywords = new String[0];
		}

		showSuggestionPage();
		keywordsFragment.setKeywords(keywords, Arrays.asList(suggestedKeywords));
	}

	final void requestAutoComplete(final String word) {
		// Each call cancels any suggestion request still pending under this tag before sending a
		// new one, so this path keeps at most one in flight. The cancel happens even when the
		// activity is finishing.
		RequestManager.getRequestQueue().cancelAll(searchRequestTag);
		if (isFinishing()) {
			return;
		}

		// Captured before sending and handed to both listeners, so applySuggestions can compare it
		// with lastSearchTime.
		final long startTime = System.currentTimeMillis();
		Gson gson = new GsonBuilder().create();
		SearchKeyWordsForm form = buildSearchForm(word);
		String jsonString = gson.toJson(form);
		EncryptedGsonRequest<SearchKeyWordsJsonModel> request = new EncryptedGsonRequest<SearchKeyWordsJsonModel>(
				Method.POST, ApiUrls.SEARCH_KEYWORDS_URL, jsonString, SearchKeyWordsJsonModel.class,
				new SearchKeyWordsResponseListener(this, word, startTime),
				new SearchKeyWordsErrorListener(this, word, startTime));
		request.setTag((Object) searchRequestTag);
		RequestManager.addToRequestQueue(request);
	}

	private SearchKeyWordsForm buildSearchForm(String word) {
		SearchKeyWordsForm form = new SearchKeyWordsForm();
		form.getRequest().setQuery(word);
		return form;
	}

	private void initViews() {
		inputEdit = (EditText) findViewById(R.id.search_input_edit);
		resetButton = (Button) findViewById(R.id.search_input_reset_btn);
		historyFragment = (SearchHistoryFragment) getSupportFragmentManager().findFragmentById(
				R.id.search_fragment_history);
		keywordsFragment = (SearchKeywordsFragment) getSupportFragmentManager().findFragmentById(
				R.id.search_fragment_keywords);
		resultFragment = (SearchResultFragment) getSupportFragmentManager().findFragmentById(
				R.id.search_fragment_result);
		historyContainer = findViewById(R.id.search_fragment_history_container);
		keywordsContainer = findViewById(R.id.search_fragment_keywords_container);
		resultContainer = findViewById(R.id.search_fragment_result_container);
		inputEdit.setOnEditorActionListener(this);
		inputEdit.addTextChangedListener(this);
		inputEdit.setOnFocusChangeListener(new SearchFocusChangeListener(SearchActivity.this));
		resetButton.setOnClickListener(new SearchClickListener(SearchActivity.this));

		showHistoryPage();
	}

	private void showResultPage() {
		historyContainer.setVisibility(View.GONE);
		keywordsContainer.setVisibility(View.GONE);
		resultContainer.setVisibility(View.VISIBLE);

		// When online, an error-level analytics event is recorded for the result page.
		if (NetworkUtils.isNetworkAvailable(this)) {
			GoogleAnalytics.getInstance(this).getLogger().setLogLevel(Logger.LogLevel.ERROR);
			EasyTracker.getInstance(this).send(MapBuilder.createEvent("Search", "Result All", "", null).build());
		}
	}

	private void showSuggestionPage() {
		historyContainer.setVisibility(View.GONE);
		keywordsContainer.setVisibility(View.VISIBLE);
		resultContainer.setVisibility(View.GONE);

		// When online, an error-level analytics event is recorded for the suggestion page.
		if (NetworkUtils.isNetworkAvailable(this)) {
			GoogleAnalytics.getInstance(this).getLogger().setLogLevel(Logger.LogLevel.ERROR);
			EasyTracker.getInstance(this).send(MapBuilder.createEvent("Search", "Auto Complete", "", null).build());
		}
	}

	private void showHistoryPage() {
		historyContainer.setVisibility(View.VISIBLE);
		keywordsContainer.setVisibility(View.GONE);
		resultContainer.setVisibility(View.GONE);

		// When online, an error-level analytics event is recorded for the history page.
		if (NetworkUtils.isNetworkAvailable(this)) {
			GoogleAnalytics.getInstance(this).getLogger().setLogLevel(Logger.LogLevel.ERROR);
			EasyTracker.getInstance(this).send(MapBuilder.createEvent("Search", "Recent", "", null).build());
		}
	}

	final void clearInput() {
		// Setting empty text runs afterTextChanged, which shows the history page because the
		// trimmed word is empty.
		inputEdit.setText("");
	}

	@Override
	public void afterTextChanged(Editable s) {
		String word = inputEdit.getText().toString().trim();

		// Because of the trim, input made only of spaces counts as empty and shows history instead
		// of requesting suggestions.
		if (word.length() > 0) {
			requestAutoComplete(word);
		} else {
			showHistoryPage();
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void performSearch(String word) {
		// Recorded first, so replies to every suggestion request sent up to this moment are
		// ignored.
		lastSearchTime = System.currentTimeMillis();
		AppUtils.hideKeyboard(this, inputEdit);
		SearchHistoryDatabase db = new SearchHistoryDatabase(this);
		db.saveSearch(word);
		historyFragment.refreshHistoryView();
		// The watcher is removed around setText because the programmatic change would otherwise
		// run afterTextChanged and send a fresh suggestion request. That request's reply, being
		// newer than lastSearchTime, would switch the screen from results to suggestions.
		inputEdit.removeTextChangedListener(this);
		inputEdit.setText(word);
		inputEdit.addTextChangedListener(this);
		resultFragment.search(word);
		showResultPage();
	}

	public void hideKeyboard() {
		// Focus moves to the reset button first, so the input loses focus before the keyboard is
		// hidden.
		requestFocusView(resetButton);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_search);

		// Must be set before initViews attaches the text watcher, since every text change uses
		// this tag to cancel and label requests.
		searchRequestTag = getRequestTag() + "_search";

		initViews();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Blank input returns false and leaves the action to default handling. Every other case,
		// including actions other than search, returns true as handled.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String word = inputEdit.getText().toString().trim();

			if (word.length() == 0) {
				return false;
			}
			hideKeyboard();
			performSearch(word);
		}
		return true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Requests are cancelled only when the screen is finishing. A stop caused by going to the
		// background leaves pending suggestion requests to complete.
		if (isFinishing()) {
			RequestManager.getRequestQueue().cancelAll(searchRequestTag);
		}
	}

}
