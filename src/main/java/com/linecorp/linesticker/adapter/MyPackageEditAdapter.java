/*
 * Lists packages for editing, each row showing a checkbox, the package name, the author name and a
 * preview sticker image. A row click goes to a PackageCheckClickListener. It flips that row's
 * checkbox and model flag, moves checkedCount by one and reports the new total through
 * OnCheckCountListener. The count is not derived from the items, so a caller that supplies
 * pre-checked items sets it with setCheckedCount.
 */
package com.linecorp.linesticker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.model.MyPackageItemModel;
import com.linecorp.linesticker.model.MyPackageStickerModel;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;

import java.util.List;

public class MyPackageEditAdapter	extends BaseAdapter
{
	private LayoutInflater			inflater;
	private Context					context;
	/**
	 * Package-private so PackageCheckClickListener can write each item's check flag.
	 */
	List<MyPackageItemModel>					items;
	OnCheckCountListener checkListener;

		/**
		 * Number of checked rows as tracked by clicks; it starts at 0 and changes by one per
		 * click.
		 */
		int checkedCount;

	private ImageLoader imageLoader;
	
	public MyPackageEditAdapter(Context context, ImageLoader imageLoader, List<MyPackageItemModel> items) {
		this.checkedCount = 0;
		this.context = context;
		this.items = items;
		this.imageLoader = imageLoader;

		this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Aligns the counter with items that are already checked; for example, pass 3 when three
	 * models arrive with isCheck true.
	 */
	public void setCheckedCount(int count) {
		this.checkedCount = count;
		
	}

	public void setCheckListener(OnCheckCountListener listener) {
		this.checkListener = listener;
		
	}

	@Override
	public int getCount()
	{
		return (items == null) ? 0 : items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return (items == null) ? new MyPackageItemModel() : items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		MyPackageEditHolder myPackageHolder = null;
		
		// A new row inflates its layout and caches its views in a holder; a recycled row reads
		// that holder back from the view tag.
		if (convertView == null) {
			myPackageHolder = new MyPackageEditHolder();
			
			convertView = inflater.inflate(R.layout.item_my_package_list_edit, null);
			myPackageHolder.rootLayout = (LinearLayout)convertView.findViewById(R.id.my_package_edit_root);
			myPackageHolder.checkBox = (CheckBox)convertView.findViewById(R.id.my_package_edit_chk);
			myPackageHolder.wordText = (TextView)convertView.findViewById(R.id.my_package_edit_word);
			myPackageHolder.companyText = (TextView)convertView.findViewById(R.id.my_package_edit_company);
			myPackageHolder.image = (NetworkImageView)convertView.findViewById(R.id.my_package_edit_sticker);
			convertView.setTag(myPackageHolder);			
		} else {
			myPackageHolder = (MyPackageEditHolder)convertView.getTag();
		} 
			
		// Stores the current position on the checkbox, so the click updates the item now bound to
		// a recycled row, not the one it first showed.
		myPackageHolder.checkBox.setTag(Integer.valueOf(position));
		// A new listener bound to this row's checkbox replaces the previous one on each bind.
		myPackageHolder.rootLayout.setOnClickListener(new PackageCheckClickListener(this, myPackageHolder.checkBox));
		// The check state is restored from the model each time, since a recycled view keeps the
		// last row's state.
		myPackageHolder.checkBox.setChecked(items.get(position).isCheck());
		MyPackageItemModel myPackage = items.get(position);
		// Falls back to IntentKeys.EMPTY_URL when the package has no show sticker.
		String image = IntentKeys.EMPTY_URL;
		String word = myPackage.getPackageName();
		String company = myPackage.getAuthorName();
		MyPackageStickerModel sticker = myPackage.getShowSticker();
		if(sticker != null){
			image = sticker.getKeyUrl();
		}
		AppUtils.loadNetworkImage(imageLoader, myPackageHolder.image, image);		
		myPackageHolder.wordText.setText(word);
		myPackageHolder.companyText.setText(company);				
				
		return convertView;
	}
}
