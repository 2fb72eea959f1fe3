/*
 * Fills the sticker package screen from a loaded package. It enables the like and shop containers
 * and keeps the response as the activity's package data. It then binds the like state and count,
 * the logo, the pay area, the text fields and the sticker list.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

import com.linecorp.linesticker.jsonmodel.PackageStickerJsonModel;
import com.linecorp.linesticker.model.PackageStickerModel;
import com.linecorp.linesticker.util.AppUtils;

import java.util.Arrays;
import java.util.List;

class PackageStickerResponseListener implements com.android.volley.Response.Listener<PackageStickerJsonModel>
{
	final StickerPackageActivity activity;

		PackageStickerResponseListener(final StickerPackageActivity stickerpackageactivity)
		{
			this.activity = stickerpackageactivity;
		}

		@Override
		public void onResponse(final PackageStickerJsonModel response)
		{
			this.activity.hideProgressDialog();
			this.activity.praiseContainer_.setEnabled(true);
			this.activity.lineShopContainer_.setEnabled(true);
			// Stored before anything is bound, because the like and unlike listeners later read
			// and change this object's count and state.
			this.activity.packageInfo_ = response;
			String name = response.getPackageName();
			String author = response.getAuthorName();
			String description = response.getDescription();
			PackageStickerModel logo = response.getShowSticker();
			String copyright = response.getCopyRight();
			PackageStickerModel[] stickers = response.getStickers();
			boolean free = response.isFree();
			int goodNum = response.getGoodNum();
			boolean clickGood = response.isClickGood();
			AppUtils.setTabSelected(this.activity, clickGood, this.activity.praiseIcon_, this.activity.praiseCount_);
			this.activity.praiseCount_.setText(String.valueOf(goodNum));
			// Without a logo sticker, the image view keeps whatever it showed before.
			if(logo != null)
			{
				AppUtils.loadNetworkImage(this.activity.imageLoader, this.activity.stickerImage_, logo.getUrl());
			}

			// The pay layout is visible only for packages that are not free.
			AppUtils.setVisibilityAll(!free, new View[] {this.activity.payLayout_});
			// The author name goes into nameText_ and the package name into companyText_.
			this.activity.nameText_.setText(author);
			this.activity.companyText_.setText(name);
			this.activity.copyrightText_.setText(copyright);
			// A null or empty sticker array leaves the previous list and adapter as they were;
			// otherwise the list is cleared, refilled in place and the adapter told to redraw.
			if((stickers != null) && (stickers.length != 0))
			{
				List<PackageStickerModel> stickerList = Arrays.asList(stickers);
				this.activity.stickerModels_.clear();
				this.activity.stickerModels_.addAll(stickerList);
				this.activity.adapter_.notifyDataSetChanged();
			}

		}
}
