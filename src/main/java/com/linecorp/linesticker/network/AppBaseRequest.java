/*
 * Base for the app's Volley requests. Each getHeaders call builds a new mutable map holding the
 * device type, the language code, the default time zone ID and the app version name. Subclasses
 * such as EncryptedGsonRequest call super.getHeaders() and add their own entries to that map.
 */
package com.linecorp.linesticker.network;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.linecorp.linesticker.LineStickerApplication;
import com.linecorp.linesticker.util.AppUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public abstract class AppBaseRequest<T> extends Request<T>
{
  public AppBaseRequest(int method, String url, Response.ErrorListener errorListener)
  {
    super(method, url, errorListener);
  }

  @Override
  protected void deliverResponse(T response)
  {
  }

  @Override
  public Map<String, String> getHeaders()
  {
    HashMap<String, String> headers = new HashMap<>();
    headers.put("X-LINE-STICKER-APP-DEVICE-TYPE", "android");
    headers.put("X-LINE-STICKER-APP-LANGUAGE", AppUtils.getLanguageCode());
    Log.d("language", AppUtils.getLanguageCode());
    headers.put("X-LINE-STICKER-APP-TIMEZONE", TimeZone.getDefault().getID());
    headers.put("X-LINE-STICKER-APP-VERSION", AppUtils.getAppVersionName(LineStickerApplication.getInstance().getApplicationContext()));
    return headers;
  }
}
