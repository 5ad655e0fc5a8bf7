/*
 * Launches the app's features from one screen and gates each one on runtime permissions. An editor
 * button stores its mode and image limit, makes sure storage access is granted, then opens the
 * gallery for a result. The returned paths go to the editor chosen by the stored mode. When a
 * permission has to be requested first, onRequestPermissionsResult uses the stored values to
 * resume the same gallery or blur-camera launch once access is granted.
 */
package com.mivetec.selfie_camera.Activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mivetec.selfie_camera.R;
import com.mivetec.selfie_camera.blur_camera.Crop2Activity;
import com.mivetec.selfie_camera.camera.blur.camera.BlurCameraActivity;
import com.mivetec.selfie_camera.gallery.ui.GalleryActivity;

import app.frame.CollageTemplates;
import app.photo.core.data.EditorData;
import app.photo.editor.CollageFragment;
import app.photo.editor.ProEditFragment;
import app.selfie.camera.base.App;

import java.util.ArrayList;

/**
 * The launcher: a hub with one button per feature. The editor buttons set {@link #editorMode}
 * (1 photo editor, 2 collage, 3 auto scrap, 4 blur editor) and open the gallery; the picked images
 * go to the editor of that mode.
 */
public class MainActivity extends Activity {

    /**
     * The gallery result and the two permission requests each have their own code, so the
     * callbacks can tell which launch to finish.
     */
    public static final int REQUEST_GALLERY = 1;
    public static final int REQUEST_STORAGE = 2;
    public static final int REQUEST_CAMERA = 3;

    /**
     * Static, so the mode picked before the gallery opens is still known when the result returns
     * to openEditor.
     */
    public static int editorMode;
    public static int toolbarFlag;
    public static String selectedImagePath;
    public static String pendingImagePath;

    /** The gallery's limit while storage access is being asked for. */
    public int pendingMaxImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_photo_editor).setOnClickListener(new EditorClickListener(1, 1));
        // Collage and auto scrap share the template limit from CollageTemplates. That limit is
        // read only once, when this screen is created.
        findViewById(R.id.btn_collage).setOnClickListener(new EditorClickListener(2, CollageTemplates.getInstance().maxImageCount(this)));
        findViewById(R.id.btn_auto_scrap).setOnClickListener(new EditorClickListener(3, CollageTemplates.getInstance().maxImageCount(this)));
        findViewById(R.id.btn_blur_editor).setOnClickListener(new EditorClickListener(4, 1));
        findViewById(R.id.btn_blur_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasPermissions(REQUEST_CAMERA, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    startActivity(new Intent(MainActivity.this, BlurCameraActivity.class));
            }
        });
    }

    /** Whether all are granted; if not, asks for them in one request. */
    public boolean hasPermissions(int requestCode, String... permissions) {
        // Stops at the first permission that is not granted and requests the whole list, including
        // any already granted. The answer arrives in onRequestPermissionsResult.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array counts as denied, as with an interrupted request. Otherwise every
        // entry must be granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults)
            granted &= result == PackageManager.PERMISSION_GRANTED;
        // When access is granted, the request code picks what to resume. For example,
        // REQUEST_STORAGE reopens the gallery with the mode and limit saved by openGallery.
        if (!granted)
            Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
        else if (requestCode == REQUEST_STORAGE)
            openGallery(editorMode, pendingMaxImages);
        else if (requestCode == REQUEST_CAMERA)
            startActivity(new Intent(this, BlurCameraActivity.class));
    }

    /** Opens the gallery for an editor mode; a limit of 1 is a single pick. */
    public void openGallery(int mode, int maxImages) {
        // Saved before the permission check, so a later grant can call this method again with the
        // same arguments.
        editorMode = mode;
        pendingMaxImages = maxImages;
        if (!hasPermissions(REQUEST_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            return;
        Intent intent = new Intent(this, GalleryActivity.class);
        intent.putExtra("is_multi_select", true);
        intent.putExtra("max_select_images", maxImages);
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with at least one path opens an editor. Cancelling or getting
        // an empty list leaves the hub as it was.
        if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("selected_images");
            if (paths != null && !paths.isEmpty())
                openEditor(paths);
        }
    }

    /** Opens the editor of the current mode for the picked images. */
    public void openEditor(ArrayList<String> paths) {
        Bundle args = new Bundle();
        args.putStringArrayList("selected_images", paths);
        Intent intent;
        // Modes 1 to 3 pass the paths in a Bundle to a host activity that loads the named
        // fragment. Mode 4 instead hands the first image over through the static EditorData
        // fields.
        if (editorMode == 1) {
            args.putBoolean("Camera", false);
            intent = new Intent(this, app.photo.editor.activity.App.class);
            intent.putExtra(App.EXTRA_FRAGMENT, ProEditFragment.class.getName());
        } else if (editorMode == 2 || editorMode == 3) {
            intent = new Intent(this, app.photo.collage.base.App.class);
            intent.putExtra(App.EXTRA_FRAGMENT, CollageFragment.class.getName());
        } else if (editorMode == 4) {
            // Only the first path is used. It is decoded at full size on the main thread before
            // the crop screen opens.
            EditorData.imagePath = paths.get(0);
            EditorData.bitmap = BitmapFactory.decodeFile(paths.get(0));
            startActivity(new Intent(this, Crop2Activity.class));
            return;
        } else {
            // Any other mode, such as 0 before any editor button was tapped, opens nothing.
            return;
        }
        intent.putExtra(App.EXTRA_ARGS, args);
        startActivity(intent);
    }

    /**
     * Binds one hub button to an editor mode and an image limit; a click passes both to
     * openGallery.
     */
    public class EditorClickListener implements View.OnClickListener {
        public final int mode;
        public final int maxImages;

        public EditorClickListener(int mode, int maxImages) {
            this.mode = mode;
            this.maxImages = maxImages;
        }

        @Override
        public void onClick(View v) {
            openGallery(mode, maxImages);
        }
    }
}
