/*
 * Launches MainActivity with a chosen set of granted permissions and checks where each hub button
 * leads: which intents start, their extras, and how gallery results and permission answers are
 * handled. Helpers play the system's part: launch grants permissions before the activity is built,
 * answer replies to the last request, and started skips intents that have no component.
 * showsTheHub also lays out the window at 1080×1920, prints the visible view tree and writes a PNG
 * screenshot.
 */
package com.mivetec.selfie_camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivetec.selfie_camera.Activitys.MainActivity;
import com.mivetec.selfie_camera.blur_camera.Crop2Activity;
import com.mivetec.selfie_camera.camera.blur.camera.BlurCameraActivity;
import com.mivetec.selfie_camera.gallery.ui.GalleryActivity;

import app.frame.CollageTemplates;
import app.photo.core.data.EditorData;
import app.selfie.camera.base.App;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The start: MainActivity as the launcher starts it (README's start command runs this class). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static MainActivity launch(String... granted) {
        // Granting happens on the application shadow before the activity is built, so checks made
        // while it is created already see the grants. With no arguments, nothing is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static void print(View view, String indent) {
        // A hidden view is skipped together with its whole subtree, so the dump lists only what is
        // on screen.
        if (!view.isShown())
            return;
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for an id that is not in the resources, so the raw
                // number is printed in that case.
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }

    @Test
    public void showsTheHub() throws Exception {
        MainActivity activity = launch();
        View decor = activity.getWindow().getDecorView();
        // Exact measure specs fix the window at 1080 by 1920, so the layout fills the bitmap of
        // the same size below.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        print(decor, "");
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // A relative path resolves against the working directory. The target folder must exist, or
        // the stream cannot be opened.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        assertTrue(activity.findViewById(R.id.btn_collage).isShown());
    }

    @Test
    public void galleryButtonPicksImagesForTheEditor() {
        MainActivity activity = launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.btn_photo_editor).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The photo editor opens the gallery in multi-select mode, but with a cap of one image.
        assertTrue(gallery.getBooleanExtra("is_multi_select", false));
        assertEquals(1, gallery.getIntExtra("max_select_images", 0));

        ArrayList<String> paths = new ArrayList<>(Arrays.asList("/tmp/a.png"));
        // The gallery returns the paths under selected_images. The hub forwards them in a Bundle
        // to the editor App, along with the fragment class name.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("selected_images", paths));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(app.photo.editor.activity.App.class.getName(), editor.getComponent().getClassName());
        assertEquals("app.photo.editor.ProEditFragment", editor.getStringExtra(App.EXTRA_FRAGMENT));
        assertEquals(paths, editor.getBundleExtra(App.EXTRA_ARGS).getStringArrayList("selected_images"));
    }

    @Test
    public void blurButtonsOpenTheBlurCameraAndTheCropScreen() {
        MainActivity activity = launch(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        activity.findViewById(R.id.btn_blur_camera).performClick();
        assertEquals(BlurCameraActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.btn_blur_editor).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putExtra("selected_images", new ArrayList<>(Arrays.asList("/tmp/b.png"))));
        // This path stores the picked file in EditorData.imagePath before it starts the crop
        // screen.
        assertEquals("/tmp/b.png", EditorData.imagePath);
        assertEquals(Crop2Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Answers the hub's last permission request as the user would. */
    static void answer(MainActivity activity, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // There is one result per requested permission, all granted or all denied. Allowing also
        // grants on the application shadow, so later permission checks pass.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The next activity of the app started, passing over the system's permission screens; null if none. */
    static Intent started(MainActivity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    @Test
    public void theEditorAndCameraButtonsAskForAccessFirst() {
        MainActivity activity = launch();
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        activity.findViewById(R.id.btn_collage).performClick();
        // With nothing granted, collage asks for storage alone and starts nothing until the
        // request is answered.
        assertArrayEquals(new String[]{storage}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertNull(started(activity));
        answer(activity, false);
        assertNull(started(activity));
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_collage).performClick();
        answer(activity, true);
        Intent gallery = started(activity);
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertTrue(gallery.getBooleanExtra("is_multi_select", false));
        // The cap on selected images comes from CollageTemplates for this context, and editorMode
        // is left at 2.
        assertEquals(CollageTemplates.getInstance().maxImageCount(activity), gallery.getIntExtra("max_select_images", 0));
        assertEquals(2, MainActivity.editorMode);

        // The previous answer granted storage. Denying it again makes the blur camera ask for
        // camera and storage together, in that order.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        activity.findViewById(R.id.btn_blur_camera).performClick();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, storage},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertNull(started(activity));
        answer(activity, false);
        assertNull(started(activity));
        activity.findViewById(R.id.btn_blur_camera).performClick();
        answer(activity, true);
        // Once both are granted, the same button opens the blur camera.
        assertEquals(BlurCameraActivity.class.getName(), started(activity).getComponent().getClassName());
    }
}
