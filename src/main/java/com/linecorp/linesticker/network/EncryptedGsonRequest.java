package com.linecorp.linesticker.network;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ResultCodeError;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends an optional JSON body and decodes a JSON envelope whose data field Gson maps to
 * responseClass. Each request's identity headers are encrypted under a new random DESede key, and
 * that key is sent RSA-encrypted in its own header. The constructor installs SystemTrustManager
 * and turns off Volley caching. parseNetworkResponse turns a nonzero result code into a
 * ResultCodeError, and deliverResponse hands successful results to the listener.
 */
public class EncryptedGsonRequest<T> extends AppBaseRequest<T>
{
  /**
   * Resolves to "application/json; charset=utf-8".
   */
  private static final String CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8");
  private Response.Listener<T> listener;
  private final Gson gson;
  private String requestBody;
  private Class<T> responseClass;

  public EncryptedGsonRequest(int method, String url, Class<T> responseClass, Response.Listener<T> listener, Response.ErrorListener errorListener)
  {
    // Body-less form, for which getBody returns null.
    this(method, url, null, responseClass, listener, errorListener);
  }

  public EncryptedGsonRequest(int method, String url, String requestBody, Class<T> responseClass, Response.Listener<T> listener, Response.ErrorListener errorListener)
  {
    super(method, url, errorListener);
    // Runs on every construction, so it resets the default HTTPS hostname verifier and socket
    // factory each time.
    SystemTrustManager.install();
    this.listener = listener;
    this.responseClass = responseClass;
    this.gson = new GsonBuilder().create();
    this.requestBody = requestBody;
    // Responses are neither stored in nor served from Volley's cache.
    setShouldCache(false);
  }

  @Override
  public byte[] getBody()
  {
    byte[] body = null;
    try
    {
      if (requestBody != null)
        body = requestBody.getBytes("utf-8");
    }
    catch (UnsupportedEncodingException e)
    {
      VolleyLog.d("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
    }
    return body;
  }

  @Override
  public String getBodyContentType()
  {
    return CONTENT_TYPE;
  }

  @Override
  public Map<String, String> getHeaders()
  {
    String suid = AppUtils.getSuid();
    String lineUserId = AppUtils.getLineUserId();
    String publicKey = AppUtils.getPublicKey();
    // One timestamp string feeds both the validation and timestamp headers, so the two always
    // agree.
    String timestamp = String.valueOf(System.currentTimeMillis());
    // Random DESede key for this request, sent RSA-encrypted with the server's public key
    byte[] key = CryptoUtils.generateRandomKey();
    Map<String, String> headers = super.getHeaders();
    // With no SUID, the LINE user ID is sent encrypted. With a SUID, the SUID is sent as plain
    // text and no encrypted ID header is added.
    if (TextUtils.isEmpty(suid))
      headers.put("X-LINE-STICKER-APP-ENCRYPT-MID", Base64.encodeBase64String(CryptoUtils.encryptDESede(lineUserId, key)));
    else
      headers.put("X-LINE-STICKER-APP-SUID", suid);
    // The random key is encrypted with the stored public key, or with the built-in key string when
    // none is stored.
    headers.put("X-LINE-STICKER-APP-ENCRYPT-KEY",
        Base64.encodeBase64String(CryptoUtils.encryptRSA(key,
            TextUtils.isEmpty(publicKey)
            ? "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCVDg+WzfF5v0HYQWjOuxGiYOzMHkqIDJ11LJq9K83PExBYoK2fAfuJ3/rk2GDhUjzWRjlU5pHgGNfA6eKhwNgMbkInGoZbrXl4vKNg+DDbHKbAToQiUC3W9a/8Jpedslf6AoSY3Hr06v4vP3TYbM8EUtTqXjK+qpG/xTz9XL8kBQIDAQAB"
            : publicKey)));
    // The value is AppUtils.buildCacheKey over the identity chosen above, the timestamp and the
    // key, encrypted with DESede under that same key.
    headers.put("X-LINE-STICKER-APP-ENCRYPT-VALIDATION",
        Base64.encodeBase64String(CryptoUtils.encryptDESede(AppUtils.buildCacheKey(TextUtils.isEmpty(suid) ? lineUserId : suid, timestamp, key), key)));
    headers.put("X-LINE-STICKER-APP-ENCRYPT-TIMESTAMP", Base64.encodeBase64String(CryptoUtils.encryptDESede(timestamp, key)));
    return headers;
  }

  @Override
  protected Response<T> parseNetworkResponse(NetworkResponse networkResponse)
  {
    Response<T> response;
    try
    {
      String json = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
      JSONObject object = new JSONObject(json);
      // optInt returns 0 when the code field is absent, which counts as success. getString below
      // throws when the data field is missing, which gives a ParseError.
      int code = object.optInt(IntentKeys.RESPONSE_CODE);
      String message = object.optString(IntentKeys.RESPONSE_MESSAGE);
      String detail = object.optString(IntentKeys.RESPONSE_DETAIL);
      String data = object.getString(IntentKeys.RESPONSE_DATA);
      // The data field is read as a string and parsed by Gson, while the cache entry comes from
      // the HTTP response headers.
      response = code != 0 ? Response.<T>error(new ResultCodeError(code, message, detail))
          : Response.success(gson.fromJson(data, responseClass), HttpHeaderParser.parseCacheHeaders(networkResponse));
    }
    catch (UnsupportedEncodingException e)
    {
      response = Response.error(new ParseError(e));
    }
    catch (JSONException e)
    {
      response = Response.error(new ParseError(e));
    }
    return response;
  }

  @Override
  public RetryPolicy getRetryPolicy()
  {
    // Uses a 5000 ms timeout, one retry and a 1.0 multiplier, so the retry waits up to 5000 + 5000
    // × 1.0 = 10000 ms.
    return new DefaultRetryPolicy(5000, 1, 1.0F);
  }

  @Override
  protected void deliverResponse(T response)
  {
    // An exception thrown by the listener is printed here and does not reach Volley's delivery
    // code.
    try
    {
      listener.onResponse(response);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
