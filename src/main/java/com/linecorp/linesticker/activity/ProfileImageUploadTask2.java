/*
 * Uploads a profile image chosen by Uri and applies the server's reply to the settings screen.
 * doInBackground reads the image through the content resolver and sends it as one multipart POST
 * with encrypted authentication headers. It turns the response body into a UserNameModel through
 * the activity's parseUserName, and any failure becomes null. onPostExecute then clears cached
 * images, stores and shows the new session values or a failure toast, and dismisses the activity's
 * loading dialog if it is showing. Both phases share the activity reference.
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
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.LineStickerDefines;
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
import java.util.Locale;
import java.util.TimeZone;
import org.apache.commons.codec.binary.Base64;

class ProfileImageUploadTask2
        extends AsyncTask {
    /**
     * Multipart boundary, used both in the Content-Type header and in the body's opening and
     * closing delimiter lines.
     */
    private static final String BOUND_SYMBOL = "*****";

    ProfileImageUploadTask2(SettingProfileActivity settingprofileactivity){
        super();
        activity = settingprofileactivity;
    }
    /**
     * Deletes each regular file directly inside the image cache directory and leaves
     * subdirectories untouched. It runs before the result is applied, whether the upload succeeded
     * or not.
     */
    private void clearImageCache() {
        File[] fileArray = AppUtils.getCacheFile(this.activity.getApplicationContext(), "image").listFiles();
        int i = 0;
        while (i < fileArray.length) {
            if (fileArray[i].isFile()) {
                fileArray[i].delete();
            }
            i++;
        }
    }

    // Uploads the selected image as multipart form data and parses the server's answer.
    protected UserNameModel uploadProfile(Uri... uris) {
        // Only the first Uri is used; any further arguments are ignored.
        Uri uri = uris[0];
        HttpURLConnection connection = null;
        DataOutputStream outputStream = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(LineStickerDefines.INFO_PROFILE_UPDATE_NAME);
            String suid = AppUtils.getSuid();
            String lineUserId = AppUtils.getLineUserId();
            String publicKey = AppUtils.getPublicKey();
            // The timestamp and random key are created once per request. The same key encrypts the
            // identity, validation and timestamp headers, and is itself sent RSA-encrypted in the
            // ENCRYPT-KEY header.
            String timestamp = String.valueOf(System.currentTimeMillis());
            byte[] randomKey = CryptoUtils.generateRandomKey();

            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Cache-Control", "no-cache");
            // This boundary must match the BOUND_SYMBOL delimiters written into the body below, or
            // the parts cannot be split.
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUND_SYMBOL);
            connection.setRequestProperty("X-LINE-STICKER-APP-DEVICE-TYPE", "android");
            connection.setRequestProperty("X-LINE-STICKER-APP-LANGUAGE", Locale.getDefault().getLanguage());
            connection.setRequestProperty("X-LINE-STICKER-APP-TIMEZONE", TimeZone.getDefault().getID());
            connection.setRequestProperty("X-LINE-STICKER-APP-VERSION", AppUtils.getAppVersionName(LineStickerApplication.getInstance().getApplicationContext()));
            // Identity header: with no stored suid, the value from getLineUserId is sent encrypted
            // with the random key; otherwise the suid is sent as plain text.
            if (TextUtils.isEmpty(suid)) {
                connection.setRequestProperty("X-LINE-STICKER-APP-ENCRYPT-MID", Base64
                        .encodeBase64String(CryptoUtils.encryptDESede(lineUserId, randomKey)));
            } else {
                connection.setRequestProperty("X-LINE-STICKER-APP-SUID", suid);
            }
            // Fall back to the bundled public key when none is stored
            if (TextUtils.isEmpty(publicKey)) {
                publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCVDg+WzfF5v0HYQWjOuxGiYOzMHkqIDJ11LJq9K83PExBYoK2fAfuJ3/rk2GDhUjzWRjlU5pHgGNfA6eKhwNgMbkInGoZbrXl4vKNg+DDbHKbAToQiUC3W9a/8Jpedslf6AoSY3Hr06v4vP3TYbM8EUtTqXjK+qpG/xTz9XL8kBQIDAQAB";
            }
            connection.setRequestProperty("X-LINE-STICKER-APP-ENCRYPT-KEY",
                    Base64.encodeBase64String(CryptoUtils.encryptRSA(randomKey, publicKey)));
            // From here on the validation key uses the user id in place of a missing suid,
            // matching the identity header chosen above.
            if (TextUtils.isEmpty(suid)) {
                suid = lineUserId;
            }
            // The validation value is built from the identity, the timestamp and the random key,
            // then encrypted with that same random key.
            connection.setRequestProperty("X-LINE-STICKER-APP-ENCRYPT-VALIDATION",
                    Base64.encodeBase64String(CryptoUtils.encryptDESede(AppUtils.buildCacheKey(suid, timestamp, randomKey), randomKey)));
            connection.setRequestProperty("X-LINE-STICKER-APP-ENCRYPT-TIMESTAMP",
                    Base64.encodeBase64String(CryptoUtils.encryptDESede(timestamp, randomKey)));

            // Opening the output stream starts the request, so every header must already be set at
            // this point.
            outputStream = new DataOutputStream(connection.getOutputStream());
            outputStream.writeBytes("--" + BOUND_SYMBOL + "\r\n");
            outputStream.writeBytes("Content-Disposition: form-data; name=\"profile\"; filename=\"prifileFile\"" + "\r\n");
            outputStream.writeBytes("\r\n");
            // The image is read only after the part header is written. If it cannot be read, null
            // is returned and the finally block closes the stream and disconnects.
            byte[] imageBytes = readUriBytes(uri);
            if (imageBytes == null) {
                return null;
            }
            outputStream.write(imageBytes);
            outputStream.writeBytes("\r\n");
            // The boundary followed by a trailing double dash ends the multipart body.
            outputStream.writeBytes("--" + BOUND_SYMBOL + "--" + "\r\n");
            outputStream.flush();
            outputStream.close();
            // Set to null so the finally block does not close it a second time.
            outputStream = null;
            // getResponseCode completes the exchange. On any status other than 200, the error body
            // is read through and discarded, and null is returned so the failure toast appears.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                while (reader.readLine() != null) {
                }
                reader.close();
                reader = null;
                return null;
            }
            // On 200, readLine strips line separators, so the body lines are joined without them
            // before parseUserName turns the text into the task's result.
            reader = new BufferedReader(new InputStreamReader(
                    connection.getInputStream()));
            StringBuilder builder = new StringBuilder();
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    reader.close();
                    reader = null;
                    break;
                }
                builder.append(line);
            }
            return this.activity.parseUserName(builder.toString());
        }
        catch (MalformedURLException malformedURLException) {
            malformedURLException.printStackTrace();
            return null;
        }
        catch (IOException ioException) {
            ioException.printStackTrace();
            return null;
        }catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }finally {
            // Resources closed on the normal path were set to null and are skipped here; the
            // connection is disconnected on every path.
            if (outputStream != null) {
                try {
                    outputStream.close();
                }catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                }catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Runs on the UI thread with the upload result. A non-null model is saved to the session
     * store, copied into the application singleton and used to reload the header image. A success
     * toast is then shown, and an analytics event is sent unless tracking is disabled. A null
     * model shows the failure toast instead.
     */
    protected void applyProfileResult(UserNameModel model) {
        try{
            clearImageCache();
            if (model != null) {
                String name = model.getName();
                String suid = model.getSuid();
                String publicKey = model.getPublicKey();
                String url = model.getUrl();

                AppUtils.saveSessionInfo(this.activity, suid, publicKey, name, url);
                LineStickerApplication.getInstance().setSuid(suid);
                LineStickerApplication.getInstance().setNickname(name);
                LineStickerApplication.getInstance().setProfileImageUrl(url);
                LineStickerApplication.getInstance().setPublicKey(publicKey);
                this.activity.userHeader.setImageUrl(url,this.activity.imageLoader);

                Toast.makeText(this.activity.getApplicationContext(), R.string.UPDATE_USER_NAME_SUCCESS_MSG, Toast.LENGTH_SHORT).show();

                if (!NetworkUtils.isTrackingDisabled(this.activity)) {
                    // The analytics logger is limited to error level before the event is sent.
                    GoogleAnalytics.getInstance(this.activity).getLogger().setLogLevel(Logger.LogLevel.ERROR);
                    EasyTracker.getInstance(activity).send(MapBuilder.createEvent("Settings", "Change Profile Image", "", null).build());
                }
            }else {
                Toast.makeText(this.activity.getApplicationContext(),R.string.UPDATE_USER_NAME_FAILED_MSG,Toast.LENGTH_SHORT).show();
            }
        }catch (Exception exception) {
            // Any exception while applying the result shows the longer server-error toast instead
            // of either update message.
            exception.printStackTrace();
            Toast.makeText(this.activity.getApplicationContext(),R.string.COMMON_SERVER_ERROR,Toast.LENGTH_LONG).show();
        }finally {
            // The loading dialog is dismissed on every path, provided it exists and is still
            // showing.
            if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.dismiss();
            }
        }
    }

    /**
     * Background step: casts the params to a Uri array and hands them to uploadProfile, whose
     * model or null becomes the task result.
     */
    @Override
    protected Object doInBackground(Object... params) {
        return uploadProfile((Uri[]) params);
    }

    /**
     * Receives doInBackground's result on the UI thread and casts it back to UserNameModel, which
     * is null on failure.
     */
    @Override
    protected void onPostExecute(Object result) {
        applyProfileResult((UserNameModel) result);
    }
    /**
     * Reads the whole content at the Uri into memory in 1024-byte chunks. For example, a 2500-byte
     * image takes reads of 1024, 1024 and 452 bytes, and the next read returns -1. Returns null if
     * the content cannot be opened or read.
     */
    private byte[] readUriBytes(Uri uri) {
        byte[] result = null;
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;

        try {
            inputStream = this.activity.getContentResolver().openInputStream(uri);
            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int readCount = inputStream.read(buffer);
                if (readCount == -1) {
                    break;
                }
                outputStream.write(buffer, 0, readCount);
            }
            outputStream.flush();
            byte[] byteArray = outputStream.toByteArray();
            // result is assigned only after the full copy, so an error partway through leaves it
            // null instead of returning partial bytes.
            result = byteArray;

        }catch (FileNotFoundException e){
            e.printStackTrace();
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                }catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                }catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Owning screen, which supplies the content resolver, the parser, the header view, the image
     * loader and the loading dialog used above.
     */
    final SettingProfileActivity activity;
}
