/*
 * Lists keyword suggestions for a typed query and marks the matching part of each keyword in
 * green. setKeywords stores the query and list and binds a fresh adapter built on this fragment,
 * so it needs onCreateView to have run first. highlightQuery is package-visible and reads the
 * query stored by setKeywords.
 */
package com.linecorp.linesticker.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.linecorp.linesticker.BaseFragment;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.AppUtils;

import java.util.List;
import java.util.Locale;

public class SearchKeywordsFragment extends BaseFragment {

  private View                 rootView;
  private String               query;
  private ListView             keywordsListView;
  private BaseAdapter          keywordsAdapter;
  List<String>                 keywords;

  private void initViews() {
    // list view.
    keywordsListView = (ListView) rootView.findViewById(R.id.fragment_search_keywords_listview);
    keywordsListView.setOnItemClickListener(new SearchKeywordsItemClickListener(this));
    keywordsListView.setOnScrollListener(new SearchKeywordsScrollListener(this));
    // A 7dp light-grey spacer header sits at position 0, ahead of the keywords.
    keywordsListView.addHeaderView(createHeaderView());
  }

  private View createHeaderView() {
    View v = new View(getActivity());
    v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
        AppUtils.dpToPx(getActivity(), 7.0F)));
    v.setClickable(false);
    v.setFocusable(false);
    v.setBackgroundColor(Color.parseColor("#f8f8f8"));
    return v;
  }

  /**
   * Finds the first case-insensitive match of query and wraps the original-case text of that match
   * in an HTML font tag. Example: keyword "Happy Cat" with query "cat" gives pointer 6, mark
   * "Cat", and "Happy <font color='#0bd04b'>Cat</font>". With no match the keyword comes back
   * unchanged. query must be set by setKeywords first.
   */
  String highlightQuery(String keyword) {
    String tempKeyword = keyword.toLowerCase(Locale.US);
    String tempQuery = query.toLowerCase(Locale.US);
    // color part begins point.
    int pointer = tempKeyword.indexOf(tempQuery);
    if (pointer >= 0) {
      // color part.
      String mark = keyword.substring(pointer, pointer + tempQuery.length());
      String markColor = "<font color='#0bd04b'>" + mark + "</font>";
      // The replace runs only on the prefix that ends at the match, so later copies of the same
      // text stay unmarked.
      keyword = keyword.substring(0, pointer + tempQuery.length())
          .replace(mark, markColor) + keyword.substring(pointer + tempQuery.length());
    }
    return keyword;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_search_keywords, null);

      initViews();
    }

    return rootView;
  }

  public void setKeywords(String query, List<String> keywords) {
    this.query = query;
    this.keywords = keywords;
    // Each call builds a new adapter instead of notifying the old one, so the list is rebound to
    // the new data.
    keywordsAdapter = new SearchKeywordsAdapter(this);
    keywordsListView.setAdapter(keywordsAdapter);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    if (rootView != null) {
      ((ViewGroup) rootView.getParent()).removeView(rootView);
    }
  }

}
