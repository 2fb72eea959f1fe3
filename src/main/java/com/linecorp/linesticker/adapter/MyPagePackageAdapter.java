/*
 * Binds a list of MyPackageItemModel rows to a sticker image, a package name and an author name.
 * getView inflates a row only when none is recycled, caches its views in MyPagePackageHolder, and
 * loads the show sticker's key URL through AppUtils.loadNetworkImage.
 */
package com.linecorp.linesticker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.model.MyPackageItemModel;
import com.linecorp.linesticker.model.MyPackageStickerModel;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;

import java.util.List;

public class MyPagePackageAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<MyPackageItemModel> items;
	private ImageLoader imageLoader;
	public MyPagePackageAdapter(Context context, ImageLoader imageLoader, List<MyPackageItemModel> items)
	{
		this.context = context;
		this.items = items;
		this.imageLoader = imageLoader;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	  @Override
	  public int getCount() {
	    return items == null ? 0 : items.size();
	  }

	  @Override
	  public Object getItem(int pos) {
		  // Returns an empty placeholder model when there is no list; getCount reports 0 in that
		  // case.
		  return items == null ? new MyPackageItemModel() : items.get(pos);
	  }

	  @Override
	  public long getItemId(int pos) {
	    // Row ids are simply the positions.
	    return pos;
	  }

	  @Override
	  public View getView(int pos, View rowView, ViewGroup parent) {
		  MyPagePackageHolder holder;

		  // A recycled row keeps the holder set in its tag, so child lookups happen once per
		  // inflated view.
		  if (rowView == null) {
			  holder = new MyPagePackageHolder();
			  rowView = inflater.inflate(R.layout.item_my_page_package, null);
			  holder.stickerImage = (NetworkImageView) rowView.findViewById(R.id.item_my_page_package_sticker);
			  holder.wordView = (TextView) rowView.findViewById(R.id.item_my_page_package_word);
			  holder.companyView = (TextView) rowView.findViewById(R.id.item_my_page_package_company);
			  rowView.setTag(holder);
		  } else {
			  holder = (MyPagePackageHolder) rowView.getTag();
		  }
		  
		  MyPackageItemModel item = items.get(pos);
		  // Stays at IntentKeys.EMPTY when the item has no show sticker; the image loader is
		  // called for every row either way.
		  String imageUrl = IntentKeys.EMPTY;
		  String word = item.getPackageName();
		  String companyName = item.getAuthorName();
		  MyPackageStickerModel sticker = item.getShowSticker();
		  
		  if(sticker != null) {
			  imageUrl = sticker.getKeyUrl();
		  }
		  
		  AppUtils.loadNetworkImage(imageLoader, holder.stickerImage, imageUrl);
		  holder.wordView.setText(word);
		  holder.companyView.setText(companyName);
		  
		  return rowView;
	  }
}
