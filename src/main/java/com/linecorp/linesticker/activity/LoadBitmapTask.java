/*
 * Decodes an image URI off the main thread and returns the result to CropActivity. doInBackground
 * decodes a sampled bitmap, using the activity's maximum image size as the limit, and reads the
 * image's rotation. onPostExecute then passes the bitmap, a RectF copy of cropRect and the
 * rotation to onBitmapLoaded on the UI thread.
 */
package com.linecorp.linesticker.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;

import com.linecorp.linesticker.crop.ImageDecoder;

class LoadBitmapTask extends AsyncTask
{
    Context context;
    /**
     * Starts as an empty Rect and is handed to the decoder; its state after decoding is what gets
     * copied into the RectF.
     */
    Rect cropRect;

    int maxSize;
    /**
     * Written on the background thread and read in onPostExecute, which AsyncTask runs only after
     * doInBackground has returned.
     */
    int rotation;
    final CropActivity activity;

    public LoadBitmapTask(final CropActivity activity)
    {
        super();
        this.activity = activity;
        maxSize = activity.getMaxImageSize();
        context = activity.getApplicationContext();
        cropRect = new Rect();
        rotation = 0;
    }

    protected Bitmap decodeBitmap(final Uri... array)
    {
        // Only the first argument is decoded; any further URIs are ignored.
        final Uri uri = array[0];
        final Bitmap bitmap = ImageDecoder.decodeSampledBitmap(uri, context, maxSize, cropRect, false);
        rotation = ImageDecoder.getRotation(this.context, uri);
        return bitmap;
    }

    protected void deliverBitmap(final Bitmap bitmap)
    {
        activity.onBitmapLoaded(bitmap, new RectF(cropRect), rotation);
    }

    @Override
    protected Object doInBackground(final Object... array)
    {
        return this.decodeBitmap((Uri[])array);
    }

    @Override
    protected void onPostExecute(final Object first)
    {
        this.deliverBitmap((Bitmap)first);
    }
}
