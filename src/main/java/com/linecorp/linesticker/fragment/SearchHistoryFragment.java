/*
 * Shows locally stored search history in a list, or an empty view when there is none, plus a
 * button that asks before deleting it all. refreshHistoryView rereads the database and swaps
 * between the two containers; it runs from onActivityCreated and is public for other callers. Row
 * clicks, scrolling, the delete button and the confirm dialog's OK and Cancel all go to listener
 * objects built with this fragment.
 */
package com.linecorp.linesticker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.linecorp.linesticker.BaseFragment;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.database.SearchHistoryDatabase;
import com.linecorp.linesticker.ui.DialogHelper;

import java.util.List;

public class SearchHistoryFragment extends BaseFragment {

  private View                 rootView;
  private ListView             historyListView;
  private BaseAdapter          historyAdapter;
  /**
   * Replaced on every loadHistory; package-private, so classes in this package that are given the
   * fragment can read it.
   */
  List<String>                 historyList;
  private View                 resultContainer;
  private View                 noResultContainer;

  private TextView             deleteButton;

  private void initViews() {

    // result container & no-result container.
    resultContainer = rootView.findViewById(R.id.fragment_search_history_result_container);
    noResultContainer = rootView.findViewById(R.id.fragment_search_history_noresult_container);

    // list view.
    historyListView = (ListView) rootView.findViewById(R.id.fragment_search_history_listview);
    historyListView.setOnItemClickListener(new SearchHistoryItemClickListener(this));
    historyListView.setOnScrollListener(new SearchHistoryScrollListener(this));

    // delete all button.
    deleteButton = (TextView) rootView.findViewById(R.id.fragment_search_history_delete_btn);
    deleteButton.setOnClickListener(new SearchHistoryActionClickListener(this));
  }

  final void showDeleteAllDialog() {
    String message = getString(R.string.SEARCH_RECENT_ALL_DELETE_ALERT_MESSAGE);
    String btnY = getString(R.string.COMMON_OK);
    // OK goes to the clear listener and Cancel to a listener that closes the dialog; both receive
    // this fragment.
    SearchHistoryClearClickListener btnYListener = new SearchHistoryClearClickListener(this);
    String btnN = getString(R.string.COMMON_CANCEL);
    DialogCloseClickListener btnNListener = new DialogCloseClickListener(this);
    DialogHelper.showAlertDialog(getActivity(), message, btnY, btnYListener, btnN,
        btnNListener, true, true);
  }

  private void loadHistory() {
    // Each load opens a new database helper and takes its history list as returned.
    SearchHistoryDatabase db = new SearchHistoryDatabase(getActivity());
    historyList = db.getHistory();
  }

  public void refreshHistoryView() {
    loadHistory();
    // Null and empty history are treated alike and show the no-result container.
    if (historyList == null || historyList.size() <= 0) {
      // show no result view.
      resultContainer.setVisibility(View.GONE);
      noResultContainer.setVisibility(View.VISIBLE);
    } else {
      // show list view.
      if (historyAdapter == null) {
        // The adapter is built and bound only once; later refreshes just call
        // notifyDataSetChanged.
        historyAdapter = new SearchHistoryAdapter(this);
        historyListView.setAdapter(historyAdapter);
      } else {
        historyAdapter.notifyDataSetChanged();
      }
      resultContainer.setVisibility(View.VISIBLE);
      noResultContainer.setVisibility(View.GONE);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // The view is inflated and wired only on first creation, then reused.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_search_history, null);

      initViews();
    }

    return rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // onActivityCreated runs after onCreateView, so the containers it toggles exist; history is
    // reread each time the activity is created.
    refreshHistoryView();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Detaches the cached view so it can be attached to a parent again later.
    if (rootView != null) {
      ((ViewGroup) rootView.getParent()).removeView(rootView);
    }
  }

}
