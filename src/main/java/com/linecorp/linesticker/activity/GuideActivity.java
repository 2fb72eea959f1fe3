/*
 * Runs a six-page swipeable guide. Each page view is inflated, filled with bitmaps from raw
 * resources, sized to the screen width and handed to a paging view. Overlay images outside the
 * pages are cross-faded as the user swipes. onCreate sets the layout and calls initViews, which
 * measures the screen, finds the overlay and indicator views, and then calls initPages to build
 * the pages; only after that are the click and page listeners attached. Scroll callbacks blend
 * alphas and show or hide overlay containers frame by frame, and page selection snaps them to
 * fixed values. The button on the last page ends the guide and opens the privacy screen.
 */
package com.linecorp.linesticker.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linecorp.linesticker.BaseActivity;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.ui.GuideViewPager;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for its own paging view and login button, so the callbacks below share the
 * view fields set up in initViews.
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	private static final String TAG = GuideActivity.class.getSimpleName();

	private GuideViewPager viewPager;
	/**
	 * Indicator dots, one per page, in page order.
	 */
	private LinearLayout circle1, circle2, circle3, circle4, circle5, circle6;
	private TextView page1Title, page2Title, page3Title, page4Title,
			page5Title, page6Title;

	private ImageView page1Above, page1Below, page2LeftImage, page2Image,
			page3Image, page4Image, page5Image;
	private LinearLayout loginButton;
	private LinearLayout guideOverlay2, guideOverlay3, guideOverlay4,
			guideOverlay5, circleParent;
	private ImageView overlay2Image, overlay3Image, overlay4Image,
			overlay5Image;

	private View page1View, page2View, page3View, page4View, page5View,
			page6View;

	private LayoutInflater layoutInflater2;
	List<View> pageViews;

	/**
	 * Comes from the launching intent; false locks paging and pins the guide to its last page.
	 */
	private boolean ableScroll = true;

	/**
	 * Screen width in pixels, which drives both setItemWidth and getContentHeight.
	 */
	private int screenWidth2, screenHeight2, contentHeight;
	private Gson gson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_guide);
		initViews();
	}

	/**
	 * Converts a fraction in 0..1 to the drawable's 0..255 alpha by truncation, e.g. 0.5 gives
	 * 127. The view must already hold a drawable, which is why initPages loads every bitmap before
	 * the first call.
	 */
	private void setImageAlpha(ImageView imageView, float alpha) {
		Drawable drawable = imageView.getDrawable();
		drawable.setAlpha((int) (255 * alpha));
		imageView.setImageDrawable(drawable);
	}

	/**
	 * Stretches each image to its parent's width and gives it the scaled content height. Each
	 * view's parent must be a FrameLayout because the layout params are cast to that type. A null
	 * or empty argument list does nothing.
	 */
	private void fitFrameLayoutWidth(ImageView... imageViews) {
		if (imageViews == null || imageViews.length < 1) {
			return;
		}
		for (ImageView iv : imageViews) {
			FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) iv
					.getLayoutParams();
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = getContentHeight();
			iv.setLayoutParams(params);
		}
	}

	/**
	 * Same sizing as fitFrameLayoutWidth, for views whose parent is a LinearLayout; used for the
	 * four overlay images.
	 */
	private void fitLinearLayoutWidth(ImageView... imageViews) {
		if (imageViews == null || imageViews.length < 1) {
			return;
		}
		for (ImageView iv : imageViews) {
			LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) iv
					.getLayoutParams();
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = getContentHeight();
			iv.setLayoutParams(params);
		}
	}

	/**
	 * Sets each image to a narrow strip one ninth of the screen wide, with the same scaled content
	 * height.
	 */
	private void setItemWidth(ImageView... imageViews) {
		if (imageViews == null || imageViews.length < 1) {
			return;
		}
		for (ImageView iv : imageViews) {
			FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) iv
					.getLayoutParams();

			// one ninth of the screen width, rounded up
			int itemWidth = 0;
			// Integer ceiling of width / 9: 1080 gives 120 exactly, and 1000 gives 111 + 1 = 112.
			if (screenWidth2 % 9 == 0) {
				itemWidth = screenWidth2 / 9;
			} else {
				itemWidth = (screenWidth2 / 9) + 1;
			}

			params.width = itemWidth;
			params.height = getContentHeight();

			iv.setLayoutParams(params);
		}
	}

	/**
	 * Marks exactly one dot selected for indexes 0 to 5; any other index leaves all six
	 * unselected.
	 */
	private void selectIndicator(int index) {
		circle1.setSelected(index == 0);
		circle2.setSelected(index == 1);
		circle3.setSelected(index == 2);
		circle4.setSelected(index == 3);
		circle5.setSelected(index == 4);
		circle6.setSelected(index == 5);
	}

	/**
	 * Decodes the raw resource into a new bitmap on every call, with no scaling options.
	 */
	private Bitmap loadBitmap(int resId) {
		return BitmapFactory.decodeStream(getResources().openRawResource(resId));
	}

	private void initViews() {
		pageViews = new ArrayList<View>();

		gson = new GsonBuilder().create();

		layoutInflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Screen size in pixels from the default display; every size computed later derives from
		// the width.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		screenWidth2 = dm.widthPixels;
		screenHeight2 = dm.heightPixels;
		contentHeight = screenHeight2 - AppUtils.getStatusBarHeight(this);

		circleParent = (LinearLayout) findViewById(R.id.guide_circle_parent);
		guideOverlay2 = (LinearLayout) findViewById(R.id.guide_overlay2);
		guideOverlay3 = (LinearLayout) findViewById(R.id.guide_overlay3);
		guideOverlay4 = (LinearLayout) findViewById(R.id.guide_overlay4);
		guideOverlay5 = (LinearLayout) findViewById(R.id.guide_overlay5);
		overlay2Image = (ImageView) findViewById(R.id.overlay2);
		overlay3Image = (ImageView) findViewById(R.id.overlay3);
		overlay4Image = (ImageView) findViewById(R.id.overlay4);
		overlay5Image = (ImageView) findViewById(R.id.overlay5);

		circle1 = (LinearLayout) findViewById(R.id.guide_circle1);
		circle2 = (LinearLayout) findViewById(R.id.guide_circle2);
		circle3 = (LinearLayout) findViewById(R.id.guide_circle3);
		circle4 = (LinearLayout) findViewById(R.id.guide_circle4);
		circle5 = (LinearLayout) findViewById(R.id.guide_circle5);
		circle6 = (LinearLayout) findViewById(R.id.guide_circle6);
		// Starts with the first dot selected; the intent check below may move the selection to the
		// last one.
		selectIndicator(0);

		// initPages must run before the listener lines below, because it assigns loginButton and
		// viewPager.
		initPages();

		loginButton.setOnClickListener(this);
		viewPager.setOnPageChangeListener(this);
		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra counts as true, so the guide scrolls normally unless the caller
			// passes false.
			ableScroll = intent.getBooleanExtra(IntentKeys.ABLE_SCROLL, true);
			AppUtils.setVisibilityAll(ableScroll, circleParent);
			if (intent != null) {
				// With scrolling off, the guide jumps straight to the last page without animation
				// and selects its dot, leaving only the page with the login button reachable.
				if (!ableScroll) {
					viewPager.setAbleScroll(false);
					viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1,
							false);
					selectIndicator(viewPager.getAdapter().getCount() - 1);
				} else {
					viewPager.setAbleScroll(true);
				}
			}
		}
	}

	/**
	 * Inflates the six pages, fills every image, sizes the images and sets their starting alpha
	 * and visibility, and only then attaches the adapter. The order of pageViews is the page index
	 * used by the scroll and selection callbacks.
	 */
	private void initPages() {
		viewPager = (GuideViewPager) findViewById(R.id.guide_vp);

		page1View = layoutInflater2.inflate(R.layout.guide_item_view1, null);
		page1Above = (ImageView) page1View
				.findViewById(R.id.guide_item1_above);
		page1Below = (ImageView) page1View
				.findViewById(R.id.guide_item1_blow);
		page1Title = (TextView) page1View.findViewById(R.id.guide_item1_title);

		page2View = layoutInflater2.inflate(R.layout.guide_item_view2, null);
		page2LeftImage = (ImageView) page2View
				.findViewById(R.id.guide_item2_left);
		page2Title = (TextView) page2View.findViewById(R.id.guide_item2_title);

		page3View = layoutInflater2.inflate(R.layout.guide_item_view3, null);
		page3Title = (TextView) page3View.findViewById(R.id.guide_item3_title);

		page4View = layoutInflater2.inflate(R.layout.guide_item_view4, null);
		page4Title = (TextView) page4View.findViewById(R.id.guide_item4_title);

		page5View = layoutInflater2.inflate(R.layout.guide_item_view5, null);
		page5Title = (TextView) page5View.findViewById(R.id.guide_item5_title);

		page6View = layoutInflater2.inflate(R.layout.guide_item_view6, null);
		loginButton = (LinearLayout) page6View
				.findViewById(R.id.guide_item6_login);
		page6Title = (TextView) page6View
				.findViewById(R.id.guide_item_view6_title);

		// Pages 2 to 5 each have their own view with id img, so each lookup is scoped to its page
		// view.
		page2Image = (ImageView) page2View.findViewById(R.id.img);
		page3Image = (ImageView) page3View.findViewById(R.id.img);
		page4Image = (ImageView) page4View.findViewById(R.id.img);
		page5Image = (ImageView) page5View.findViewById(R.id.img);

		// Overlays 2 and 3 carry per-language images; any language code not listed falls back to
		// the English images.
		String language = AppUtils.getLanguageCode();
		if (language.equals("zh-hans")) {
			overlay2Image.setImageBitmap(loadBitmap(R.raw.tuto_msg_01_hans));
			overlay3Image.setImageBitmap(loadBitmap(R.raw.tuto_msg_02_hans));
		} else if (language.equals("zh-hant")) {
			overlay2Image.setImageBitmap(loadBitmap(R.raw.tuto_msg_01_hant));
			overlay3Image.setImageBitmap(loadBitmap(R.raw.tuto_msg_02_hant));
		} else if (language.equals("en")) {
			overlay2Image.setImageBitmap(loadBitmap(R.raw.tuto_msg_01_en));
			overlay3Image.setImageBitmap(loadBitmap(R.raw.tuto_msg_02_en));
		} else if (language.equals("ko")) {
			overlay2Image.setImageBitmap(loadBitmap(R.raw.tuto_msg_01_kr));
			overlay3Image.setImageBitmap(loadBitmap(R.raw.tuto_msg_02_kr));
		} else if (language.equals("ja")) {
			overlay2Image.setImageBitmap(loadBitmap(R.raw.tuto_msg_01_jp));
			overlay3Image.setImageBitmap(loadBitmap(R.raw.tuto_msg_02_jp));
		} else if (language.equals("th")) {
			overlay2Image.setImageBitmap(loadBitmap(R.raw.tuto_msg_01_th));
			overlay3Image.setImageBitmap(loadBitmap(R.raw.tuto_msg_02_th));
		} else if (language.equals("id")) {
			overlay2Image.setImageBitmap(loadBitmap(R.raw.tuto_msg_01_id));
			overlay3Image.setImageBitmap(loadBitmap(R.raw.tuto_msg_02_id));
		} else if (language.equals("es")) {
			overlay2Image.setImageBitmap(loadBitmap(R.raw.tuto_msg_01_es));
			overlay3Image.setImageBitmap(loadBitmap(R.raw.tuto_msg_02_es));
		} else {
			overlay2Image.setImageBitmap(loadBitmap(R.raw.tuto_msg_01_en));
			overlay3Image.setImageBitmap(loadBitmap(R.raw.tuto_msg_02_en));
		}
		page1Above.setImageBitmap(loadBitmap(R.raw.tuto_image_01));
		page1Below.setImageBitmap(loadBitmap(R.raw.tuto_bg_01));
		page2LeftImage.setImageBitmap(loadBitmap(R.raw.tuto_image_01_right));
		page2Image.setImageBitmap(loadBitmap(R.raw.tuto_bg_02));
		page3Image.setImageBitmap(loadBitmap(R.raw.tuto_bg_03));
		page4Image.setImageBitmap(loadBitmap(R.raw.tuto_bg_04));
		page5Image.setImageBitmap(loadBitmap(R.raw.tuto_bg_05));

		overlay4Image.setImageBitmap(loadBitmap(R.raw.tuto_image_04));
		overlay5Image.setImageBitmap(loadBitmap(R.raw.tuto_image_05));

		pageViews.add(page1View);
		pageViews.add(page2View);
		pageViews.add(page3View);
		pageViews.add(page4View);
		pageViews.add(page5View);
		pageViews.add(page6View);

		setItemWidth(page2LeftImage);
		fitFrameLayoutWidth(page1Below, page1Above, page2Image, page3Image,
				page4Image, page5Image);
		fitLinearLayoutWidth(overlay2Image, overlay3Image, overlay4Image,
				overlay5Image);

		// These starting alphas match the page-0 state that onPageSelected restores: first-page
		// images opaque, all overlays transparent and their containers hidden.
		setImageAlpha(page1Above, 1.0f);
		setImageAlpha(page2LeftImage, 1.0f);
		setImageAlpha(overlay2Image, 0.0f);
		setImageAlpha(overlay3Image, 0.0f);
		setImageAlpha(overlay4Image, 0.0f);
		setImageAlpha(overlay5Image, 0.0f);

		AppUtils.setVisibilityAll(false, guideOverlay2, guideOverlay3,
				guideOverlay4, guideOverlay5);

		viewPager.setAdapter(new GuidePagerAdapter(this));
		// A limit of 6 keeps all six pages attached, so their views and bitmaps are not recreated
		// during swipes.
		viewPager.setOffscreenPageLimit(6);

		updateTextSize();
	}

	/**
	 * English, Spanish and Indonesian titles use 23sp; every other language code, including
	 * unlisted ones, uses 28sp.
	 */
	private void updateTextSize() {
		String language = AppUtils.getLanguageCode();
		if ("en".equals(language) || "es".equals(language)
				|| "id".equals(language)) {
			page1Title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
			page2Title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
			page3Title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
			page4Title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
			page5Title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
			page6Title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
		} else {
			page1Title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
			page2Title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
			page3Title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
			page4Title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
			page5Title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
			page6Title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
		}
	}

	// image height of a 720x740 layout scaled to the screen width
	private int getContentHeight() {
		// Equivalent to width * 740 / 720, truncated; for example, a 1440-pixel-wide screen gives
		// 740 / 0.5 = 1480.
		return (int) (740 / (720f / screenWidth2));
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		switch (arg0) {
		case 0:
			// Moving from page 0 to 1, the first-page images fade out linearly. Overlay 2 stays
			// hidden for the first half, then fades in from 0 at offset 0.5 to 1 at offset 1; for
			// example, 0.75 gives 0.5.
			setImageAlpha(page1Above, 1.0f - arg1);
			setImageAlpha(page2LeftImage, 1.0f - arg1);
			setImageAlpha(overlay2Image, 0.0f);

			if (arg1 >= 0.5) {
				AppUtils.setVisibilityAll(true, guideOverlay2);
				setImageAlpha(overlay2Image, 2 * (arg1 - 0.5f));
			} else {
				AppUtils.setVisibilityAll(false, guideOverlay2);
			}
			break;
		case 1:
			// Between pages 1 and 2, the first-page images follow the offset directly. Overlay 2
			// fades out over the first half (offset 0.25 gives 0.5), and overlay 3 replaces it and
			// fades in over the second half.
			setImageAlpha(page1Above, arg1);
			setImageAlpha(page2LeftImage, arg1);

			if (arg1 <= 0.5) {
				setImageAlpha(overlay2Image, 1.0f - 2 * arg1);
				AppUtils.setVisibilityAll(true, guideOverlay2);
				AppUtils.setVisibilityAll(false, guideOverlay3);
			} else {
				AppUtils.setVisibilityAll(false, guideOverlay2);
				AppUtils.setVisibilityAll(true, guideOverlay3);
				setImageAlpha(overlay3Image, 2 * (arg1 - 0.5f));
			}
			break;
		case 2:
			// Same half-and-half hand-off, here from overlay 3 to overlay 4. The outgoing image's
			// alpha is reset to 0 once the incoming one takes over.
			if (arg1 <= 0.5) {
				setImageAlpha(overlay4Image, 0.0f);
				setImageAlpha(overlay3Image, 1.0f - 2 * arg1);
				AppUtils.setVisibilityAll(true, guideOverlay3);
				AppUtils.setVisibilityAll(false, guideOverlay4);
			} else {
				AppUtils.setVisibilityAll(false, guideOverlay3);
				AppUtils.setVisibilityAll(true, guideOverlay4);
				setImageAlpha(overlay3Image, 0.0f);
				setImageAlpha(overlay4Image, 2 * (arg1 - 0.5f));
			}
			break;
		case 3:
			// Same hand-off from overlay 4 to overlay 5.
			if (arg1 <= 0.5) {
				setImageAlpha(overlay5Image, 0.0f);
				setImageAlpha(overlay4Image, 1.0f - 2 * arg1);
				AppUtils.setVisibilityAll(true, guideOverlay4);
				AppUtils.setVisibilityAll(false, guideOverlay5);
			} else {
				AppUtils.setVisibilityAll(false, guideOverlay4);
				AppUtils.setVisibilityAll(true, guideOverlay5);
				setImageAlpha(overlay4Image, 0.0f);
				setImageAlpha(overlay5Image, 2 * (arg1 - 0.5f));
			}
			break;
		case 4:
			// Toward the last page, which has no overlay, overlay 5 fades out over the first half
			// and its container is hidden for the second.
			if (arg1 <= 0.5) {
				AppUtils.setVisibilityAll(true, guideOverlay5);
				setImageAlpha(overlay5Image, 1.0f - 2 * arg1);
			} else {
				AppUtils.setVisibilityAll(false, guideOverlay5);
				setImageAlpha(overlay5Image, 0.0f);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageSelected(int arg0) {
		selectIndicator(arg0);
		switch (arg0) {
		case 0:
			AppUtils.setVisibilityAll(false, guideOverlay2, guideOverlay3,
					guideOverlay4, guideOverlay5);
			setImageAlpha(page2LeftImage, 1.0f);
			setImageAlpha(overlay2Image, 0.0f);
			setImageAlpha(overlay3Image, 0.0f);
			setImageAlpha(overlay4Image, 0.0f);
			setImageAlpha(overlay5Image, 0.0f);
			break;
		case 1:
			setImageAlpha(page2LeftImage, 0.0f);
			setImageAlpha(overlay2Image, 1.0f);
			setImageAlpha(overlay3Image, 1.0f);
			setImageAlpha(overlay4Image, 1.0f);
			setImageAlpha(overlay5Image, 1.0f);
			break;
		case 2:
			setImageAlpha(page2LeftImage, 0.0f);
			setImageAlpha(overlay2Image, 0.0f);
			setImageAlpha(overlay3Image, 1.0f);
			setImageAlpha(overlay4Image, 0.0f);
			setImageAlpha(overlay5Image, 0.0f);
			break;
		case 3:
			setImageAlpha(page2LeftImage, 0.0f);
			setImageAlpha(overlay2Image, 0.0f);
			setImageAlpha(overlay3Image, 0.0f);
			setImageAlpha(overlay4Image, 1.0f);
			setImageAlpha(overlay5Image, 0.0f);
			break;
		case 4:
			setImageAlpha(page2LeftImage, 0.0f);
			setImageAlpha(overlay2Image, 0.0f);
			setImageAlpha(overlay3Image, 0.0f);
			setImageAlpha(overlay4Image, 0.0f);
			setImageAlpha(overlay5Image, 1.0f);
			break;
		case 5:
			// On the last page every overlay is transparent.
			setImageAlpha(page2LeftImage, 0.0f);
			setImageAlpha(overlay2Image, 0.0f);
			setImageAlpha(overlay3Image, 0.0f);
			setImageAlpha(overlay4Image, 0.0f);
			setImageAlpha(overlay5Image, 0.0f);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.guide_item6_login:
			AppUtils.markFirstLaunchDone(this);
			Intent intent = new Intent();
			intent.setClass(GuideActivity.this, PrivacyActivity.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
