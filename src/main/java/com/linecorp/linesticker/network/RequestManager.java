/*
 * Holds one process-wide Volley RequestQueue and ImageLoader in static fields. init must run
 * first. Before it runs, addToRequestQueue silently drops requests and both getters throw
 * IllegalStateException. Calling init again replaces both objects.
 */
package com.linecorp.linesticker.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class RequestManager
{
  private static ImageLoader imageLoader;
  private static RequestQueue requestQueue;

  public static <T> void addToRequestQueue(Request<T> request)
  {
    if (requestQueue != null)
      requestQueue.add(request);
  }

  public static ImageLoader getImageLoader()
  {
    if (imageLoader == null)
      throw new IllegalStateException("imageLoader init fail!");
    return imageLoader;
  }

  public static RequestQueue getRequestQueue()
  {
    if (requestQueue == null)
      throw new IllegalStateException("requestQueue init fail!");
    return requestQueue;
  }

  public static void init(Context context)
  {
    requestQueue = Volley.newRequestQueue(context);
    // Example: a heap limit of 67108864 bytes (64 MB) gives 67108864 / 8 = 8388608 bytes for the
    // bitmap cache.
    int maxMemory = (int) Runtime.getRuntime().maxMemory();
    // Bitmap cache takes an eighth of the heap
    imageLoader = new ImageLoader(requestQueue, new BitmapLruCache(maxMemory / 8));
  }
}
