package com.mivetec.selfie_camera;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The application under every test (robolectric.properties names it). It decodes one image on the
 * main thread first: Robolectric's native graphics, first reached from a background image loader,
 * has aborted or hung the test JVM.
 */
public class TestApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Writes a 1x1 PNG and reads it back on the main thread before any test code runs.
            File png = File.createTempFile("warm-up", ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            BitmapFactory.decodeFile(png.getPath());
            // Only the decode matters here, so the result of delete is ignored.
            png.delete();
        } catch (IOException e) {
            // An I/O failure stops application creation, rather than letting tests run with
            // graphics never touched on this thread.
            throw new IllegalStateException(e);
        }
    }
}
