/*
 * Supplies the cell views for a gallery of tags, one cell per TagListTagItem showing the sticker
 * image and the tag text. getView inflates a cell only when no recycled view is offered. It caches
 * the child views in an InnerGalleryHolder stored as the view's tag, then rebinds text and image
 * for the requested position on every call.
 */
package com.linecorp.linesticker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.model.TagListTagItem;
import com.linecorp.linesticker.util.AppUtils;

import java.util.List;

public class InnerGalleryAdapter extends BaseAdapter {
	private LayoutInflater	inflater;
	private com.android.volley.toolbox.ImageLoader		imageLoader;
	
	private Context 						context;
	private List<TagListTagItem> tags;
	
	public InnerGalleryAdapter(Context context, com.android.volley.toolbox.ImageLoader imageLoader,
			List<TagListTagItem> tags) {
		this.context = context;
		this.imageLoader = imageLoader;
		this.tags = tags;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never asked for a position.
		return (tags == null) ? 0 : tags.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns a fresh empty item instead of null when there is no list.
		return (tags == null) ? new TagListTagItem() : tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InnerGalleryHolder holder = null;
		// On the first call for a cell the views are looked up once and kept in the holder; a
		// recycled convertView returns them through getTag.
		if (convertView == null) {
			holder = new InnerGalleryHolder();
			convertView = 
					inflater.inflate(R.layout.item_inner_gallery, parent, false);
			holder.tagText = (TextView)convertView.findViewById(R.id.item_inner_gallery_txt_tag);
			holder.image = (NetworkImageView)convertView.findViewById(R.id.item_inner_gallery_img_sticker);
			convertView.setTag(holder);
		} else {
			holder = (InnerGalleryHolder)convertView.getTag();
		}
		
		TagListTagItem item = (TagListTagItem)tags.get(position);
		String url = item.getSticker().getUrl();
		// The image and text are set on every bind, because a recycled cell still shows the
		// previous item.
		AppUtils.loadNetworkImage(imageLoader, holder.image, url);
		holder.tagText.setText(item.getTag().getText());
		
		return convertView;
	}
}
