/*
 * Lists the subcategories of one category passed in the "data" extra. initViews fills the
 * package-visible category and subCategories fields, then sets the title from the category value.
 * It gives the list a header spacer, an adapter and an item click listener, and the adapter and
 * the listener are each constructed with this activity.
 */
package com.linecorp.linesticker.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.linecorp.linesticker.BaseActivity;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.model.CategoryModel;
import com.linecorp.linesticker.util.AppUtils;

import java.util.Arrays;
import java.util.List;

public class CategorySubActivity extends BaseActivity {
    
    List<CategoryModel> subCategories;
    CategoryModel category;
    private View backButton;
    private TextView titleView;
	private ListView listView;
	
	private void initViews() {
        category = (CategoryModel) getIntent().getSerializableExtra("data");
        // Wraps the array as a fixed-size list; its order is the order of the entries in the
        // model.
        subCategories = Arrays.asList(category.getSubCategoryList());
        
        backButton = findViewById(R.id.category_sub_back_btn);
		backButton.setOnClickListener(new CategorySubBackClickListener(this));
        
        titleView = (TextView) findViewById(R.id.category_sub_title_view);
        titleView.setText(category.getValue());
        
        listView = (ListView) findViewById(R.id.category_sub_listview);
        // The header is added before setAdapter, because older Android versions reject
        // addHeaderView after an adapter is set. The header takes position 0, so list positions
        // run one ahead of subCategories indexes.
        listView.addHeaderView(createHeaderSpacer());
        listView.setAdapter(new CategorySubAdapter(this));
        listView.setOnItemClickListener(new CategorySubItemClickListener(this));
    }
    
    
	/**
	 * Builds a full-width white view whose height is 0 dp converted to pixels, and makes it
	 * neither clickable nor focusable.
	 */
	private View createHeaderSpacer() {
		View headerSpacer = new View(this);
        AbsListView.LayoutParams headerLayoutParams = new AbsListView.LayoutParams(
        		AbsListView.LayoutParams.MATCH_PARENT,
                AppUtils.dpToPx(this, 0.0F));
        headerSpacer.setLayoutParams(headerLayoutParams);
        headerSpacer.setClickable(false);
        headerSpacer.setFocusable(false);
        headerSpacer.setBackgroundColor(Color.WHITE);
        return headerSpacer;
	}


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_category_sub);
        initViews();
    }
}
