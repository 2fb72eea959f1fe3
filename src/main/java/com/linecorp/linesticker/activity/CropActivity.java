package com.linecorp.linesticker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Crops the image given as the intent data to the requested aspect (aspectX/aspectY), scales it
 * to outputX by outputY when both are set and writes it to the EXTRA_OUTPUT URI in outputFormat.
 * The selection is the largest centred area of that aspect; the result's data is the output URI.
 */
public class CropActivity extends Activity
{
    private Bitmap bitmap;
    private RectF selection;
    private ImageView imageView;
    private Button doneButton;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        final LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Height 0 with weight 1 gives the image all the space the button leaves.
        root.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        doneButton = new Button(this);
        doneButton.setText(android.R.string.ok);
        // Stays disabled until onBitmapLoaded has set bitmap and selection, which cropImage reads
        // without a null check on selection.
        doneButton.setEnabled(false);
        doneButton.setOnClickListener(new CropClickListener(this));
        root.addView(doneButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        final Uri source = getIntent().getData();
        if (source == null)
        {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // An Uri[] (not varargs Object[]) because the task casts its parameters to Uri[].
        new LoadBitmapTask(this).execute(new Uri[] { source });
    }

    /**
     * The longest side the image is decoded at: the longer side of the screen.
     */
    int getMaxImageSize()
    {
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        // On a 1080 by 1920 screen this is 1920, the limit for both sides.
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Shows the decoded image turned upright and selects the largest centred area of the
     * requested aspect inside bounds; an image that could not be read cancels the crop.
     */
    void onBitmapLoaded(final Bitmap loaded, final RectF bounds, final int rotation)
    {
        if (loaded == null)
        {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        bitmap = loaded;
        final RectF area = new RectF(bounds);
        if (rotation != 0)
        {
            final Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(loaded, 0, 0, loaded.getWidth(), loaded.getHeight(), matrix, true);
            // Rotating about the origin gives negative coordinates. For 90 degrees (0,0,400,300)
            // maps to (-300,0,0,400), and the offset turns that into (0,0,300,400), the rotated
            // bitmap's area.
            matrix.mapRect(area);
            area.offsetTo(0, 0);
        }
        final int aspectX = getIntent().getIntExtra("aspectX", 0);
        final int aspectY = getIntent().getIntExtra("aspectY", 0);
        float width = area.width();
        float height = area.height();
        if (aspectX > 0 && aspectY > 0)
        {
            // Cross-multiplied to pick the side to trim. A 400 by 300 area keeps height 300 and
            // narrows to width 300 at 1:1; at 16:9 it keeps width 400 and height becomes 225.
            if (width * aspectY > height * aspectX)
            {
                width = height * aspectX / aspectY;
            }
            else
            {
                height = width * aspectY / aspectX;
            }
        }
        // Centres the trimmed size in the area; a width of 400 trimmed to 300 gives left 50.
        final float left = area.left + (area.width() - width) / 2;
        final float top = area.top + (area.height() - height) / 2;
        selection = new RectF(left, top, left + width, top + height);
        imageView.setImageBitmap(bitmap);
        doneButton.setEnabled(true);
    }

    /**
     * Writes the selection to the output URI and returns it as the result's data; without an
     * output URI or when writing fails the crop is cancelled.
     */
    void cropImage()
    {
        final Uri output = (Uri) getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (bitmap == null || output == null)
        {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final int x = Math.max(0, Math.round(selection.left));
        final int y = Math.max(0, Math.round(selection.top));
        // Clamped to what remains from x and to at least 1. Rounding can reach past the bitmap
        // edge, and createBitmap rejects a zero size.
        final int width = Math.max(1, Math.min(Math.round(selection.width()), bitmap.getWidth() - x));
        final int height = Math.max(1, Math.min(Math.round(selection.height()), bitmap.getHeight() - y));
        Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, width, height);
        final int outputX = getIntent().getIntExtra("outputX", 0);
        final int outputY = getIntent().getIntExtra("outputY", 0);
        // Scales only when both sizes are positive; scale is on unless the caller sends false.
        if (outputX > 0 && outputY > 0 && getIntent().getBooleanExtra("scale", true))
        {
            cropped = Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
        }
        final String format = getIntent().getStringExtra("outputFormat");
        OutputStream out = null;
        try
        {
            out = getContentResolver().openOutputStream(output);
            if (out == null)
            {
                throw new IOException("no stream for " + output);
            }
            // outputFormat has to be an enum constant name such as "PNG". Quality 90 affects the
            // lossy formats.
            cropped.compress(format != null ? Bitmap.CompressFormat.valueOf(format) : Bitmap.CompressFormat.JPEG,
                    90, out);
            // OK is set before the stream is closed; a failing close below replaces it with
            // cancelled.
            setResult(RESULT_OK, new Intent().setData(output));
        }
        catch (IOException e)
        {
            setResult(RESULT_CANCELED);
        }
        finally
        {
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException e)
                {
                    setResult(RESULT_CANCELED);
                }
            }
        }
        finish();
    }
}
