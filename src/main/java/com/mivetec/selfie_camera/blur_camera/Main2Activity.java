package com.mivetec.selfie_camera.blur_camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import app.photo.core.ads.App;
import app.photo.core.data.EditorData;

import com.mivetec.selfie_camera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The blur editor: the finger paints blur onto the cropped image with a brush whose size the
 * slider sets; save writes the result as a JPEG and opens the share screen for it.
 */
public class Main2Activity extends App {

    /** The smallest brush, in dp across; the slider adds to it. */
    public static final int MIN_BRUSH_SIZE = 10;

    public TouchImageViewnew imageView;
    public BrushViewNew brushView;
    public SeekBar brushSizeSeek;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        this.imageView = findViewById(R.id.blurImageView);
        this.brushView = findViewById(R.id.brushView);
        this.brushSizeSeek = findViewById(R.id.brushSizeSeek);
        // The image comes from EditorData; nothing is read from the intent.
        this.imageView.setImage(EditorData.croppedImage);
        this.brushSizeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setBrushSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Applies the slider's starting value, since onProgressChanged fires only on a change.
        setBrushSize(this.brushSizeSeek.getProgress());
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Main2Activity.this.save();
            }
        });
    }

    /** The brush and its preview follow the slider; the preview shows it at its on-screen size. */
    public void setBrushSize(int progress) {
        // Example: progress 20 at density 2.0 gives (10 + 20) * 2 = 60 pixels across.
        TouchImageViewnew.brushSize = (MIN_BRUSH_SIZE + progress) * getResources().getDisplayMetrics().density;
        this.brushView.setShapeRadiusRatio(1.0f);
        this.brushView.invalidate();
    }

    /** Writes the painted image to a JPEG file and opens the share screen with its path. */
    public void save() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir gives null when shared storage is not available; the app's private
        // files folder is used then.
        if (dir == null) {
            dir = getFilesDir();
        }
        // The millisecond time gives each save a new name.
        File file = new File(dir, "blur_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            this.imageView.getResult().compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Toast.makeText(this, R.string.blured_save_failed, Toast.LENGTH_SHORT).show();
            // On failure the share screen is not opened.
            return;
        }
        Intent intent = new Intent(this, SaveBlurEditorActivity.class);
        intent.putExtra("imagePath", file.getAbsolutePath());
        startActivity(intent);
    }
}
