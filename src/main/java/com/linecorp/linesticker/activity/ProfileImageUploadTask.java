/*
 * Sends one image, read from the first Uri argument, to the profile upload endpoint as a single
 * multipart POST part, then applies the result on the UI thread. doInBackground builds the request
 * headers around a fresh random key and streams the bytes that readUriBytes returns. It passes the
 * body of a 200 response to activity.parseResponse. onPostExecute clears the image cache and then
 * either applies a UserNameModel result or reports a VolleyError. Whatever the outcome, it
 * dismisses the loading dialog if that dialog is showing.
 */
package com.linecorp.linesticker.activity;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.linecorp.linesticker.LineStickerApplication;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.network.CryptoUtils;
import com.linecorp.linesticker.model.UserNameModel;
import com.linecorp.linesticker.util.ApiUrls;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.NetworkUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.TimeZone;
import org.apache.commons.codec.binary.Base64;

// Uploads the picked profile image; the result is the parsed server response, or null on failure
class ProfileImageUploadTask extends AsyncTask<Uri, Void, Object> {

    /**
     * Activity whose content resolver, response parser, header view, image loader and loading
     * dialog the task uses; the task holds it for its whole lifetime.
     */
    final SettingActivity activity;

    ProfileImageUploadTask(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Deletes only plain files directly inside the "image" cache directory and leaves
     * subdirectories in place. If listFiles returns null because the path is not a readable
     * directory, the resulting exception is caught in onPostExecute, which then shows the
     * server-error toast.
     */
    private void clearImageCache() {
        File[] files = AppUtils.getCacheFile(activity.getApplicationContext(),
                "image").listFiles();

        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                files[i].delete();
            }
        }
    }

    /**
     * Reads the whole content behind the Uri into memory through the activity's ContentResolver,
     * 1024 bytes at a time. For example, a 2500-byte image takes reads of 1024, 1024 and 452 bytes
     * before read returns -1. Both streams are closed on every path.
     */
    private byte[] readUriBytes(Uri uri) {
        InputStream is = null;
        ByteArrayOutputStream out = null;
        try {
            is = activity.getContentResolver().openInputStream(uri);
            out = new ByteArrayOutputStream();
            int length;
            byte[] buf = new byte[1024];
            while (true) {
                length = is.read(buf);
                if (length == -1) {
                    break;
                }
                out.write(buf, 0, length);
            }
            out.flush();
            return out.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after a caught open or read failure, so callers treat null as an unreadable
        // image.
        return null;
    }

    @Override
    protected Object doInBackground(Uri... params) {
        // Only the first Uri is uploaded; any further arguments are ignored.
        Uri uri = params[0];
        HttpURLConnection conn = null;
        DataOutputStream outStream = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(ApiUrls.UPLOAD_PROFILE_IMAGE_URL);

            String suid = AppUtils.getSuid();
            String uid = AppUtils.getLineUserId();
            String plainTextKey = AppUtils.getPublicKey();
            // The same millisecond string feeds both the validation value and the timestamp
            // header, so the two always carry one value.
            String ts = String.valueOf(System.currentTimeMillis());
            // This boundary must match the one declared in Content-Type below and the delimiters
            // written into the body.
            String BOUNDARY = "*****";

            // A new random key for each request encrypts the uid, validation and timestamp values.
            byte[] secretKey = CryptoUtils.generateRandomKey();

            // Open a HTTP connection to the URL
            conn = (HttpURLConnection) url.openConnection();
            // Allow Inputs
            conn.setDoInput(true);
            // Allow Outputs
            conn.setDoOutput(true);
            // Don't use a cached copy.
            conn.setUseCaches(false);
            // Use a post method.
            conn.setRequestMethod("POST");

            // All headers are set before getOutputStream below connects, because HttpURLConnection
            // rejects setRequestProperty once it is connected.
            conn.setRequestProperty("Connection",
                    "Keep-Alive");
            conn.setRequestProperty("Cache-Control", "no-cache");
            conn.setRequestProperty("Content-Type",
                    "multipart/form-data;boundary=" + BOUNDARY);
            conn.setRequestProperty("X-LINE-STICKER-APP-DEVICE-TYPE",
                    "android");
            conn.setRequestProperty("X-LINE-STICKER-APP-LANGUAGE",
                    AppUtils.getLanguageCode());
            conn.setRequestProperty("X-LINE-STICKER-APP-TIMEZONE",
                    TimeZone.getDefault().getID());
            conn.setRequestProperty(
                    "X-LINE-STICKER-APP-VERSION",
                    AppUtils.getAppVersionName(LineStickerApplication
                            .getInstance().getApplicationContext()));

            // With no stored suid, the uid is sent encrypted under the random key; with a suid,
            // the suid goes as plain text and the uid is not sent.
            if (TextUtils.isEmpty(suid)) {
                conn.setRequestProperty("X-LINE-STICKER-APP-ENCRYPT-MID",
                        Base64.encodeBase64String(CryptoUtils.encryptDESede(uid, secretKey)));
            } else {
                conn.setRequestProperty("X-LINE-STICKER-APP-SUID", suid);
            }

            // Without a stored key the bundled public key is used
            if (TextUtils.isEmpty(plainTextKey)) {
                plainTextKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCVDg+WzfF5v0HYQWjOuxGiYOzMHkqIDJ11LJq9K83PExBYoK2fAfuJ3/rk2GDhUjzWRjlU5pHgGNfA6eKhwNgMbkInGoZbrXl4vKNg+DDbHKbAToQiUC3W9a/8Jpedslf6AoSY3Hr06v4vP3TYbM8EUtTqXjK+qpG/xTz9XL8kBQIDAQAB";
            }
            // The random key itself is sent after encryptRSA with the public key text chosen
            // above, then Base64-encoded like the other encrypted headers.
            conn.setRequestProperty("X-LINE-STICKER-APP-ENCRYPT-KEY",
                    Base64.encodeBase64String(CryptoUtils.encryptRSA(secretKey, plainTextKey)));

            // Validation value is built from the suid, or from the uid when there is no suid
            conn.setRequestProperty("X-LINE-STICKER-APP-ENCRYPT-VALIDATION",
                    Base64.encodeBase64String(CryptoUtils.encryptDESede(
                            AppUtils.buildCacheKey(TextUtils.isEmpty(suid) ? uid : suid, ts, secretKey),
                            secretKey)));
            conn.setRequestProperty("X-LINE-STICKER-APP-ENCRYPT-TIMESTAMP",
                    Base64.encodeBase64String(CryptoUtils.encryptDESede(ts, secretKey)));

            // Opening the output stream starts the request; after this point only body bytes can
            // be written.
            outStream = new DataOutputStream(conn.getOutputStream());
            // Starts the only multipart part with the opening boundary line and a form field named
            // "profile" that uses the fixed filename string; the part has no Content-Type line.
            outStream.writeBytes("--" + BOUNDARY
                    + "\r\n");
            String profileImage = "prifileFile";
            outStream
                    .writeBytes("Content-Disposition: form-data; name=\"profile\"; filename=\""
                            + profileImage + "\"" + "\r\n");
            // This empty line ends the part headers, and the image bytes follow it directly.
            outStream.writeBytes("\r\n");

            // The image is read only after the headers and part preamble are already written. On a
            // null result the method returns null, and the finally block still closes the stream
            // and disconnects.
            byte[] bytes = readUriBytes(uri);

            if (bytes == null) {
                return null;
            }

            outStream.write(bytes);

            // The closing delimiter is the boundary followed by "--", which ends the multipart
            // body.
            outStream.writeBytes("\r\n");
            outStream.writeBytes("--" + BOUNDARY
                    + "--" + "\r\n");
            outStream.flush();
            outStream.close();
            // Set to null after closing so the finally block does not close it a second time.
            outStream = null;

            int serverResponseCode = conn
                    .getResponseCode();

            // Only HTTP 200 counts as success; any other code is treated as a failure whatever its
            // body holds.
            if (serverResponseCode == 200) {
                reader = new BufferedReader(new InputStreamReader(
                        conn.getInputStream()));
            } else {
                // The error body is read to its end and discarded, and the method returns null so
                // that onPostExecute changes no session state.
                reader = new BufferedReader(new InputStreamReader(
                        conn.getErrorStream()));
                // Drain the error stream
                while (reader.readLine() != null) {
                }
                reader.close();
                return null;
            }

            // Lines are joined without separators, so a multi-line response reaches parseResponse
            // with its line breaks removed.
            String strResponse;
            StringBuilder sb = new StringBuilder();
            while (true) {
                strResponse = reader.readLine();
                if (strResponse == null) {
                    break;
                }
                sb.append(strResponse);
            }
            reader.close();
            reader = null;

            // parseResponse decides the type of the result; onPostExecute acts only on a
            // UserNameModel or a VolleyError.
            return activity.parseResponse(sb.toString());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Any other exception is also swallowed, so the task returns null instead of failing.
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The disconnect runs on every path, including the early return for unreadable bytes.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object obj) {
        try {
            // The cache is cleared whatever the outcome, including a null result.
            clearImageCache();

            // A null result matches neither branch, so after a failed upload only the cache clear
            // and the dialog dismissal happen, and no message is shown.
            if (obj instanceof UserNameModel) {
                UserNameModel userNameModel = ((UserNameModel) obj);

                String upname = userNameModel.getName();
                String suid = userNameModel.getSuid();
                String publicKey = userNameModel.getPublicKey();
                String profileImg = userNameModel.getUrl();

                // The returned session is saved first, then the same four values are copied into
                // the application singleton so the two agree.
                AppUtils.saveSessionInfo(activity, suid, publicKey, upname, profileImg);

                LineStickerApplication.getInstance().setSuid(suid);
                LineStickerApplication.getInstance().setNickname(upname);
                LineStickerApplication.getInstance().setProfileImageUrl(profileImg);
                LineStickerApplication.getInstance().setPublicKey(publicKey);

                // The header image is set directly from the url that the response returned.
                activity.userHeader.setImageUrl(profileImg, activity.imageLoader);
                Toast.makeText(activity.getApplicationContext(),
                        R.string.UPDATE_USER_NAME_SUCCESS_MSG, Toast.LENGTH_SHORT).show();
                // Analytics run only when tracking is not disabled; the logger is limited to
                // errors before the event is sent.
                if (!NetworkUtils.isTrackingDisabled(activity)) {
                    // Configure analytics with the ERROR level
                    GoogleAnalytics.getInstance(activity).getLogger()
                            .setLogLevel(Logger.LogLevel.ERROR);

                    // Send the analytics event
                    EasyTracker.getInstance(activity)
                            .send(MapBuilder.createEvent("Settings",
                                    "Change Profile Image", "", null)
                                    .build());
                }
            } else if (obj instanceof com.android.volley.VolleyError) {
                // Volley errors go through the shared helper instead of the generic server-error
                // toast.
                com.android.volley.VolleyError error = (com.android.volley.VolleyError) obj;
                AppUtils.showVolleyError(activity, error);
            }

        } catch (Exception e) {
            // Any failure while the result is applied ends in the generic server-error toast.
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), R.string.COMMON_SERVER_ERROR,
                    Toast.LENGTH_LONG)
                    .show();
        } finally {
            // Runs after both branches and after an exception, so the loading dialog is closed
            // here on every outcome.
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }
    }
}
