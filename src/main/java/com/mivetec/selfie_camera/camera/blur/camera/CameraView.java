/*
 * Shows either the live camera preview or a still with a tilt-shift effect, using an OpenGL ES 2
 * renderer that draws only when asked. openCamera and closeCamera manage the Camera. The renderer
 * creates the SurfaceTexture that the preview streams into and attaches it to a camera that is
 * already open, and openCamera attaches it if it already exists, so either order works. Setting a
 * still closes the camera. The effect is computed on the CPU and rebuilt only when the still, one
 * of the four parameters or the surface changes.
 */
package com.mivetec.selfie_camera.camera.blur.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.mivetec.selfie_camera.blur_camera.TouchImageViewnew;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The camera picture (or a still being edited) on a GL surface. It holds the four tilt-shift
 * parameters: the sharp band's position ({@link #blurOffsetY}, -1 top .. 1 bottom), its half
 * height ({@link #zoomAmount}, a part of the picture's height), the blur strength
 * ({@link #blurOffsetZ}, 0..1) and its tilt ({@link #tiltAmount}, 0..2, 1 is level).
 * {@link #tiltShift(Bitmap)} computes the effect for every picture that is shown still or saved;
 * the GL renderer only shows the current frame.
 */
public class CameraView extends GLSurfaceView {
    /** A still is held turned as the camera sees it (its load turns it by 270); this turns it back. */
    public static final int STILL_ROTATION = 90;

    /**
     * The open camera, or null. openCamera does nothing while this is set, so closeCamera must run
     * before another camera can open.
     */
    public Camera camera;
    /**
     * The index of the camera to open. openCamera wraps it by the number of cameras, so 2 becomes
     * 0 on a device with two cameras.
     */
    public int cameraId = 0;
    public Bitmap bitmap;
    /**
     * When set, the next frame first waits in glFinish for all earlier GL work to finish, then
     * clears the flag.
     */
    public boolean flushGl;
    public float blurOffsetY;
    public float zoomAmount;
    public float blurOffsetZ;
    public float tiltAmount;
    /** Degrees (clockwise) that turn the open camera's picture to the screen. */
    public int rotation;

    /**
     * Created on the GL thread in onSurfaceCreated and null until then. Before it exists,
     * openCamera starts a preview with no texture attached.
     */
    private SurfaceTexture surfaceTexture;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        setRenderer(new FrameRenderer());
        // Frames are drawn only on requestRender: for each new camera frame, in setBitmap and in
        // updateRotation.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public void openCamera() {
        int count = Camera.getNumberOfCameras();
        // Returns early if a camera is already open or the device has none. This also keeps the
        // modulo below from dividing by zero.
        if(camera != null || count == 0) {
            return;
        }
        cameraId = cameraId % count;
        try {
            camera = Camera.open(cameraId);
        } catch(RuntimeException e) {
            Log.e("TiltShiftCam", "camera " + cameraId + " does not open", e);
            return;
        }
        updateRotation();
        try {
            // If the surface does not exist yet, onSurfaceCreated later stops this preview,
            // attaches its texture and starts the preview again.
            if(surfaceTexture != null) {
                camera.setPreviewTexture(surfaceTexture);
            }
        } catch(IOException e) {
            Log.e("TiltShiftCam", "no preview texture", e);
        }
        camera.startPreview();
    }

    public void closeCamera() {
        if(camera != null) {
            // Clearing the field afterwards lets openCamera open a camera again.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** Works out {@link #rotation} from the camera's mounting and the screen's turn. */
    public void updateRotation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        switch(((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }
        // For a front camera the screen's turn is added to the mounting angle; for a back camera
        // it is subtracted, and +360 keeps the result non-negative. For example, a back camera at
        // 90 with the screen at 270 gives (90 - 270 + 360) % 360 = 180.
        if(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            rotation = (info.orientation + degrees) % 360;
        } else {
            rotation = (info.orientation - degrees + 360) % 360;
        }
        requestRender();
    }

    /** A still to edit in place of the live camera, or null for the camera. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A still stops and releases the camera. Passing null does not reopen it; the caller must,
        // as CloseClickListener does.
        if(bitmap != null) {
            closeCamera();
        }
        requestRender();
    }

    public static Bitmap rotate(Bitmap source, int degrees) {
        // Any multiple of 360, including 0 and -360, returns the same bitmap rather than a copy.
        if(degrees % 360 == 0) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
    }

    /**
     * The tilt-shift picture: a band through the point at half the width and at height
     * (blurOffsetY + 1) / 2, turned by (tiltAmount - 1) * 90 degrees and zoomAmount * height on
     * each side of its middle line, stays sharp; beyond it the picture is mixed with a box blur
     * of radius blurOffsetZ * shorter side / 10, fully blurred one half band farther out.
     */
    public Bitmap tiltShift(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        // For example, full strength 1 on a 1080 by 1920 picture gives round(1080 * 0.1) = 108. A
        // strength that rounds to 0 skips the blur.
        int radius = Math.round(blurOffsetZ * Math.min(w, h) * 0.1f);
        if(radius > 0) {
            int[] across = new int[w * h];
            int[] blurred = new int[w * h];
            // One horizontal pass and one vertical pass, so this is a single box blur, unlike the
            // three rounds in TouchImageViewnew.blur.
            TouchImageViewnew.boxBlur(pixels, across, w, h, radius, 1, w);
            TouchImageViewnew.boxBlur(across, blurred, h, w, radius, w, 1);
            float cx = w / 2f;
            // The band's middle row. For example, blurOffsetY 0.5 with h 1920 gives (0.5 + 1) / 2
            // * 1920 = 1440.
            float cy = (blurOffsetY + 1f) / 2f * h;
            float half = zoomAmount * h;
            // At least 1 pixel, so a band of zero height still fades over a pixel instead of
            // dividing by zero.
            float ramp = Math.max(half, 1f);
            // tiltAmount 1 gives angle 0, a level band. Values 0 and 2 turn it by -90 and 90
            // degrees, which makes it vertical.
            double angle = (tiltAmount - 1f) * Math.PI / 2;
            float sin = (float) Math.sin(angle);
            float cos = (float) Math.cos(angle);
            for(int y = 0; y < h; y++) {
                for(int x = 0; x < w; x++) {
                    // The distance of the pixel's centre from the band's middle line, measured
                    // across the line. At angle 0 it is just |y + 0.5 - cy|.
                    float distance = Math.abs((y + 0.5f - cy) * cos - (x + 0.5f - cx) * sin);
                    // t is 0 or less inside the band, rises across the ramp and is capped at 1.
                    // For example, with half 100 and distance 150, t = 0.5, an even mix.
                    float t = Math.min(1f, (distance - half) / ramp);
                    if(t > 0) {
                        int i = y * w + x;
                        pixels[i] = mix(pixels[i], blurred[i], t);
                    }
                }
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Blends each 8-bit channel separately, alpha included. For example, sharp 100, blurred 200
     * and t 0.25 give round(100 + 100 * 0.25) = 125.
     */
    private static int mix(int sharp, int blurred, float t) {
        int result = 0;
        for(int shift = 0; shift < 32; shift += 8) {
            int s = (sharp >>> shift) & 255;
            int b = (blurred >>> shift) & 255;
            result |= Math.round(s + (b - s) * t) << shift;
        }
        return result;
    }

    /** Shows the current frame: the still (tilt-shifted) or the camera's newest picture. */
    private class FrameRenderer implements Renderer {
        private static final String VERTEX = "attribute vec2 aPos; attribute vec2 aTex; uniform mat4 uPos; uniform mat4 uTex;"
                + " varying vec2 vTex; void main() { gl_Position = uPos * vec4(aPos, 0.0, 1.0); vTex = (uTex * vec4(aTex, 0.0, 1.0)).xy; }";
        private static final String FRAGMENT_2D = "precision mediump float; uniform sampler2D sTex; varying vec2 vTex;"
                + " void main() { gl_FragColor = texture2D(sTex, vTex); }";
        /**
         * Camera frames arrive as an external OES texture, which needs this extension and
         * samplerExternalOES.
         */
        private static final String FRAGMENT_CAMERA = "#extension GL_OES_EGL_image_external : require\n"
                + "precision mediump float; uniform samplerExternalOES sTex; varying vec2 vTex;"
                + " void main() { gl_FragColor = texture2D(sTex, vTex); }";

        /**
         * A full-screen quad drawn as a triangle strip: four vertices, each with x, y, u and v.
         */
        private final FloatBuffer quad = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
                .put(new float[] { -1, -1, 0, 0, 1, -1, 1, 0, -1, 1, 0, 1, 1, 1, 1, 1 });
        private final float[] posMatrix = new float[16];
        private final float[] texMatrix = new float[16];
        private int stillProgram, cameraProgram, stillTexture, cameraTexture;
        private int width, height;
        /**
         * The still and parameters the texture was last built from, so tiltShift runs only when
         * one of them changes. Null forces a rebuild.
         */
        private Bitmap shownSource;
        private float[] shownParameters;

        @Override
        public void onSurfaceCreated(GL10 unused, EGLConfig config) {
            stillProgram = program(FRAGMENT_2D);
            cameraProgram = program(FRAGMENT_CAMERA);
            int[] textures = new int[2];
            GLES20.glGenTextures(2, textures, 0);
            stillTexture = textures[0];
            cameraTexture = textures[1];
            setUp(GLES20.GL_TEXTURE_2D, stillTexture);
            setUp(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, cameraTexture);
            // A new GL context has lost the old textures, so the still must be uploaded again.
            shownSource = null;
            SurfaceTexture texture = new SurfaceTexture(cameraTexture);
            texture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(SurfaceTexture t) {
                    requestRender();
                }
            });
            surfaceTexture = texture;
            // Read once into a local, so the check and the calls below use the same camera even if
            // the field changes meanwhile.
            Camera open = camera;
            if(open != null) {
                try {
                    open.stopPreview();
                    open.setPreviewTexture(texture);
                    open.startPreview();
                } catch(IOException | RuntimeException e) {
                    Log.e("TiltShiftCam", "no preview texture", e);
                }
            }
        }

        @Override
        public void onSurfaceChanged(GL10 unused, int width, int height) {
            this.width = width;
            this.height = height;
            GLES20.glViewport(0, 0, width, height);
            // The still is stretched to the surface size, so a new size drops the cached texture.
            shownSource = null;
        }

        @Override
        public void onDrawFrame(GL10 unused) {
            if(flushGl) {
                flushGl = false;
                GLES20.glFinish();
            }
            GLES20.glClearColor(0, 0, 0, 1);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // Read once, so the whole frame uses one still even if setBitmap runs meanwhile.
            Bitmap still = bitmap;
            if(still != null) {
                float[] parameters = { blurOffsetY, zoomAmount, blurOffsetZ, tiltAmount };
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, stillTexture);
                // Arrays.equals treats a null shownParameters as different, which forces the first
                // upload.
                if(still != shownSource || !java.util.Arrays.equals(parameters, shownParameters)) {
                    // Turned upright and stretched to the surface (at least 1 by 1 before
                    // onSurfaceChanged), then tilt-shifted at that size. The blur radius therefore
                    // follows the surface, not the photo.
                    Bitmap upright = rotate(still, STILL_ROTATION);
                    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, tiltShift(Bitmap.createScaledBitmap(upright, Math.max(width, 1), Math.max(height, 1), true)), 0);
                    shownSource = still;
                    shownParameters = parameters;
                }
                android.opengl.Matrix.setIdentityM(posMatrix, 0);
                android.opengl.Matrix.setIdentityM(texMatrix, 0);
                // Maps v to 1 - v, because bitmap rows start at the top and GL texture rows start
                // at the bottom.
                texMatrix[5] = -1;
                texMatrix[13] = 1;
                draw(stillProgram);
            } else if(surfaceTexture != null && camera != null) {
                // Latches the newest camera frame into cameraTexture. The transform it reports
                // maps the quad's coordinates into that frame.
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(texMatrix);
                android.opengl.Matrix.setRotateM(posMatrix, 0, -rotation, 0, 0, 1);
                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, cameraTexture);
                draw(cameraProgram);
            }
        }

        private void draw(int program) {
            GLES20.glUseProgram(program);
            int pos = GLES20.glGetAttribLocation(program, "aPos");
            int tex = GLES20.glGetAttribLocation(program, "aTex");
            quad.position(0);
            // Both attributes read one interleaved buffer with a 16-byte stride; texture
            // coordinates start two floats in.
            GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 16, quad);
            quad.position(2);
            GLES20.glVertexAttribPointer(tex, 2, GLES20.GL_FLOAT, false, 16, quad);
            GLES20.glEnableVertexAttribArray(pos);
            GLES20.glEnableVertexAttribArray(tex);
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uPos"), 1, false, posMatrix, 0);
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTex"), 1, false, texMatrix, 0);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        }

        private void setUp(int target, int texture) {
            GLES20.glBindTexture(target, texture);
            // GLES 2 allows non-power-of-two textures, like a still at the surface size, only with
            // clamping and no mipmaps, and external textures allow only clamping.
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }

        private int program(String fragment) {
            int program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX));
            GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, fragment));
            GLES20.glLinkProgram(program);
            return program;
        }

        private int shader(int type, String source) {
            int shader = GLES20.glCreateShader(type);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            return shader;
        }
    }
}
