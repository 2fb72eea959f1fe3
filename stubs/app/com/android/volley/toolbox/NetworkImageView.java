// Replacement for Volley's NetworkImageView as this app used it: the app calls
// setRoundCornerImage(boolean), which the served Volley (1.0.19) lacks. Same name, so this class
// shadows the jar's; it holds only the members the app calls and hands the loading to the served
// ImageLoader.
package com.android.volley.toolbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.VolleyError;

/**
 * Unlike Volley's own view, this one has no onDetachedFromWindow override, so a request is not
 * cancelled when the view is detached.
 */
public class NetworkImageView extends ImageView {

    private int defaultImageId;
    private int errorImageId;
    private boolean roundCorner;
    private ImageLoader.ImageContainer imageContainer;

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultImageResId(int defaultImage) {
        defaultImageId = defaultImage;
    }

    public void setErrorImageResId(int errorImage) {
        errorImageId = errorImage;
    }

    /** When set, a loaded bitmap is shown with its corners rounded to half its shorter side. */
    public void setRoundCornerImage(boolean roundCorner) {
        this.roundCorner = roundCorner;
    }

    public void setImageUrl(String url, ImageLoader imageLoader) {
        // A view reused for another url drops the request it had, so a late reply can't land here.
        if (imageContainer != null) {
            imageContainer.cancelRequest();
            imageContainer = null;
        }
        showResource(defaultImageId);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Loads at once, whereas Volley's own view waits until it has been laid out.
        imageContainer = imageLoader.get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    setImageBitmap(roundCorner ? round(response.getBitmap()) : response.getBitmap());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showResource(errorImageId);
            }
        });
    }

    private void showResource(int resId) {
        if (resId != 0) {
            setImageResource(resId);
        } else {
            setImageBitmap(null);
        }
    }

    private static Bitmap round(Bitmap source) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = Math.min(source.getWidth(), source.getHeight()) / 2f;
        new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return output;
    }
}
