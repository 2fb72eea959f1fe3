/*
 * Exercises the settings screens against the test server: renaming the user from the profile
 * screen, and changing the avatar through the gallery, the camera, the crop screen and delete.
 * openSettings signs in and builds SettingActivity through a controller kept in a field, so a test
 * can pause and resume it to see refreshed values. The device's gallery and camera are faked by
 * registering intent filters on Robolectric's package manager. Each screen's result is fed back
 * with receiveResult in the order the screens return them. Native graphics mode lets the bitmap
 * from writePicture really be encoded, decoded and sampled for its colour.
 */
package com.linecorp.linesticker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.ServerTest;
import com.linecorp.linesticker.TestServers;
import com.linecorp.linesticker.util.AppUtils;

import appserver.Store;

/**
 * The nickname and the avatar on the settings screens, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingTest extends ServerTest {
    private static final String MIKA = "S7Q2K9M4X1";
    private ActivityController<SettingActivity> controller;
    private SettingActivity settings;

    @Before
    public void openSettings() {
        TestServers.signIn(server, MIKA);
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        settings = controller.get();
    }

    @Test
    public void aNewNicknameIsSavedAndShown() throws Exception {
        SettingProfileActivity profile = openProfile();
        ((EditText) profile.findViewById(R.id.setting_user_name)).setText("Mika Star");
        profile.findViewById(R.id.setting_save).performClick();
        // The save button turning disabled is taken as the end of the request; only after that is
        // the store's name checked.
        assertTrue(TestServers.until(() -> !profile.findViewById(R.id.setting_save).isEnabled()));
        assertEquals("Mika Star", server.store().userBySuid(MIKA).name);
        assertEquals(profile.getString(R.string.UPDATE_USER_NAME_SUCCESS_MSG), ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the settings screen must show the new name without reopening the
        // activity.
        controller.pause().resume();
        assertEquals("Mika Star", ((TextView) settings.findViewById(R.id.setting_user_name)).getText().toString());
    }

    @Test
    public void anUnchangedOrEmptyNameIsNotOffered() throws Exception {
        SettingProfileActivity profile = openProfile();
        EditText name = (EditText) profile.findViewById(R.id.setting_user_name);
        // A name that differs from the current one only by a trailing space, and a name of a
        // single space, are both expected to keep save disabled.
        name.setText(AppUtils.getNickname() + " ");
        assertFalse(profile.findViewById(R.id.setting_save).isEnabled());
        name.setText(" ");
        assertFalse(profile.findViewById(R.id.setting_save).isEnabled());
    }

    @Test
    public void aPickedImageIsCroppedUploadedAndShown() throws Exception {
        // The picture lives under the cache directory, and its file Uri is passed back as the
        // gallery's result data.
        File picture = new File(settings.getCacheDir(), "picked.png");
        writePicture(Uri.fromFile(picture));
        answeringApp(new IntentFilter(Intent.ACTION_GET_CONTENT, "image/*"));
        chooseInAvatarDialog(R.id.popup_avatar_album);
        IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // After RESULT_OK with the picture's Uri, settings starts the crop screen next, and its
        // intent is then used to build a real CropActivity.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        IntentForResult cropping = shadowOf(settings).getNextStartedActivityForResult();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropping.intent).setup().get();
        // The crop screen's first content child is its layout, and that layout's second child is
        // the confirm control, which the test waits to see enabled before clicking.
        ViewGroup cropView = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(TestServers.until(() -> cropView.getChildAt(1).isEnabled()));
        cropView.getChildAt(1).performClick();
        // The crop's own result code and intent are handed back to settings as its activity
        // result, and the upload follows from there.
        shadowOf(settings).receiveResult(cropping.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        Store.User mika = server.store().userBySuid(MIKA);
        // The profile URL ending in .jpg marks a finished upload. showsPicture advances the looper
        // clock on each poll so the loaded image can reach the header.
        assertTrue(TestServers.until(() -> AppUtils.getProfileImageUrl().endsWith(".jpg") && showsPicture()));
        assertEquals(mika.url, AppUtils.getProfileImageUrl());
        // The server stores the picture under the last path segment of the user's URL; for
        // example, a URL ending in /abc.jpg is looked up as abc.jpg.
        assertTrue(server.store().pictures.containsKey(mika.url.substring(mika.url.lastIndexOf('/') + 1)));
        Bitmap shown = ((BitmapDrawable) settings.userHeader.getDrawable()).getBitmap();
        // The centre pixel must keep the written colour's green of 158 and blue of 188 within 6,
        // which leaves room for JPEG loss and scaling.
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertEquals(158, Color.green(pixel), 6);
        assertEquals(188, Color.blue(pixel), 6);
    }

    @Test
    public void theCameraChoiceTakesAPictureForTheCrop() throws Exception {
        // The camera choice needs the camera feature reported as present and an app that answers
        // ACTION_IMAGE_CAPTURE.
        shadowOf(settings.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        answeringApp(new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
        chooseInAvatarDialog(R.id.popup_avatar_camera);
        IntentForResult camera = shadowOf(settings).getNextStartedActivityForResult();
        // The app names the file the camera must fill in EXTRA_OUTPUT. The test writes the picture
        // there itself and returns RESULT_OK with null data, as a camera app does when an output
        // is given.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(output);
        shadowOf(settings).receiveResult(camera.intent, Activity.RESULT_OK, null);
        IntentForResult cropping = shadowOf(settings).getNextStartedActivityForResult();
        // The crop screen is then started on that same output Uri.
        assertEquals(CropActivity.class.getName(), cropping.intent.getComponent().getClassName());
        assertEquals(output, cropping.intent.getData());
    }

    @Test
    public void deletingTheAvatarShowsTheEmptyOne() throws Exception {
        // Waiting until a bitmap avatar is shown makes the switch to the empty avatar observable.
        assertTrue(TestServers.until(this::showsPicture));
        chooseInAvatarDialog(R.id.popup_avatar_delete);
        // Deleting empties the profile URL both in the app and on the server, and the header then
        // holds a GradientDrawable.
        assertTrue(TestServers.until(() -> AppUtils.getProfileImageUrl().isEmpty()));
        assertEquals("", server.store().userBySuid(MIKA).url);
        assertTrue(settings.userHeader.getDrawable() instanceof GradientDrawable);
    }

    /** The camera or the gallery is the device's: an app that answers the action. */
    private void answeringApp(IntentFilter filter) throws Exception {
        // The component name is built from the filter's first action, so each faked action gets
        // its own app, for example org.device.android.intent.action.GET_CONTENT.
        ComponentName app = new ComponentName("org.device", "org.device." + filter.getAction(0));
        // Implicit intents passed to startActivity resolve only to filters with CATEGORY_DEFAULT,
        // so the category is added before registering.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(settings.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(settings.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    /** A picture of one colour, 40 by 30, as the device saves it. */
    private void writePicture(Uri file) throws Exception {
        // The Uri must be a file Uri, since its path is opened directly as a file.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(33, 158, 188));
        try (FileOutputStream out = new FileOutputStream(file.getPath())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Volley's ImageLoader hands a picture over 100 ms later by the looper's clock, which idling leaves still. */
    private boolean showsPicture() {
        // Each call moves the clock 100 ms further, so repeated polling keeps time advancing until
        // the image is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return settings.userHeader.getDrawable() instanceof BitmapDrawable;
    }

    private SettingProfileActivity openProfile() throws Exception {
        settings.findViewById(R.id.setting_user).performClick();
        return TestServers.open(settings, SettingProfileActivity.class);
    }

    private void chooseInAvatarDialog(int id) {
        // The header layout opens the avatar dialog, and the given id picks the album, camera or
        // delete entry in it.
        settings.findViewById(R.id.setting_user_header_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }
}
