package com.linecorp.linesticker.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the image to be cropped: a down-sampled bitmap and the rotation its EXIF data asks for.
 */
public final class ImageDecoder
{
    private ImageDecoder()
    {
    }

    /**
     * Decodes the image so that neither side is larger than maxSize (sampled by powers of two) and
     * fills outBounds with the bounds of the returned bitmap. Returns null when the image cannot
     * be read.
     */
    public static Bitmap decodeSampledBitmap(final Uri uri, final Context context, final int maxSize,
            final Rect outBounds, final boolean mutable)
    {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the header. It gives no bitmap, just outWidth and outHeight,
        // which stay non-positive when the image cannot be read.
        options.inJustDecodeBounds = true;
        decode(uri, context, options);
        if (options.outWidth <= 0 || options.outHeight <= 0)
        {
            return null;
        }
        int sampleSize = 1;
        // Doubles until both sides fit. For 4000 by 3000 with maxSize 1920, 2 still gives 2000
        // wide, so it ends at 4, giving 1000 by 750.
        while (options.outWidth / sampleSize > maxSize || options.outHeight / sampleSize > maxSize)
        {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        options.inMutable = mutable;
        // A new stream is opened because the first pass read and closed its own.
        final Bitmap bitmap = decode(uri, context, options);
        if (bitmap != null && outBounds != null)
        {
            // Taken from the decoded bitmap, not the first pass, so the bounds match what was
            // returned.
            outBounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        return bitmap;
    }

    /**
     * Returns the clockwise rotation in degrees (0, 90, 180 or 270) from the image's EXIF
     * orientation; 0 when there is none or it cannot be read.
     */
    public static int getRotation(final Context context, final Uri uri)
    {
        InputStream in = null;
        try
        {
            in = context.getContentResolver().openInputStream(uri);
            final int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation)
            {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Flipped, transposed and absent orientations all give 0.
                default:
                    return 0;
            }
        }
        catch (IOException e)
        {
            return 0;
        }
        finally
        {
            close(in);
        }
    }

    private static Bitmap decode(final Uri uri, final Context context, final BitmapFactory.Options options)
    {
        InputStream in = null;
        try
        {
            in = context.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in, null, options);
        }
        catch (IOException e)
        {
            return null;
        }
        finally
        {
            close(in);
        }
    }

    private static void close(final InputStream in)
    {
        if (in != null)
        {
            try
            {
                in.close();
            }
            catch (IOException e)
            {
                // Nothing left to do with a stream that was only read.
            }
        }
    }
}
