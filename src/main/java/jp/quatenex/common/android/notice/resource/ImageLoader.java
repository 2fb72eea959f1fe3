/*
 * Loads an image from the notice resource root and returns it as a Drawable sized for the screen,
 * or null after logging when the stream cannot be opened or decoded. openAssetStream opens the
 * stream. loadDrawable decodes it with density scaling, then wraps it as a NinePatchDrawable when
 * the bitmap carries a nine-patch chunk. Otherwise it may scale the bitmap again by scaledDensity
 * and wraps it as a BitmapDrawable.
 */
package jp.quatenex.common.android.notice.resource;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.DisplayMetrics;

import java.io.InputStream;

import jp.quatenex.common.android.notice.util.Logger;
import jp.quatenex.common.android.notice.NoticeContext;

public final class ImageLoader {
	public static final Logger logger = new Logger("PopupNotice");
	
	public static Drawable loadDrawable(Context cxt, String name) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// images are decoded as hdpi and scaled to the screen density
		opts.inDensity = DisplayMetrics.DENSITY_HIGH;
		// Setting the target to the screen dpi makes the decoder scale by densityDpi/240. For
		// example, on a 480 dpi screen a 100-pixel-wide asset decodes 200 pixels wide.
		opts.inTargetDensity = opts.inScreenDensity = cxt.getResources().getDisplayMetrics().densityDpi;
		opts.inDither = true;
		opts.inScaled = true;

		InputStream imgIs = openAssetStream(name);
		if (imgIs == null) {
			return null;
		}

		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeStream(imgIs, null, opts);
			imgIs.close();
		} catch (Exception e) {
			logger.error("decodeStream ", e);
			return null;
		}
		
		if (bitmap == null) {
			return null;
		}
		byte[] chunk = bitmap.getNinePatchChunk();
		Drawable d;
		// Nine-patch bitmaps keep their decoded size; only plain images reach the extra scaling
		// below.
		if (NinePatch.isNinePatchChunk(chunk)) {
			d = new NinePatchDrawable(bitmap, chunk, new Rect(), null);
		} else {
			int targetVersion = 0;
			try {
				// If the lookup throws, targetVersion stays 0, so the extra scaling is skipped and
				// the decoded size is kept.
				targetVersion = cxt.getPackageManager().getPackageInfo(cxt.getPackageName(), 0).applicationInfo.targetSdkVersion;
			} catch (PackageManager.NameNotFoundException e) {
				logger.error("NameNotFoundException ", e);
			}

			if (targetVersion >= 4) {
				float dpi = cxt.getResources().getDisplayMetrics().scaledDensity;
				// Adding 0.5 before the int cast rounds to the nearest pixel. For example, 200
				// wide with scaledDensity 1.5 gives 300.5, which becomes 300.
				bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * dpi + 0.5f),
						(int) (bitmap.getHeight() * dpi + 0.5f), true);
			}
			d = new BitmapDrawable(bitmap);
		}
		return d;
	}

	public static InputStream openAssetStream(String name) {
		// name is appended directly to the root, so callers pass a path relative to it with no
		// leading separator the root does not expect.
		String img = NoticeContext.getResourceRoot() + name;
		InputStream imgIs = null;
		try {
			imgIs = NoticeContext.getResourceAsStream(img);
		} catch (Exception e) {
			imgIs = null;
			logger.error("getResourceAsStream " + img, e);
		}
		return imgIs;
	}	

}
