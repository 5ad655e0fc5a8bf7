/*
 * When the animation it listens to has finished, it hides the activity's overlay view. Animation
 * start and repeat do nothing.
 */
package app.selfie.common.camera.blur;

import android.view.View;
import android.view.animation.Animation;

import com.mivetec.selfie_camera.camera.blur.camera.BlurCameraActivity;

/** Hides the band's overlay when its fade has run out. */
public class FadeAnimationListener implements Animation.AnimationListener {
    private final BlurCameraActivity activity;

    public FadeAnimationListener(BlurCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the overlay's space in the layout, so hiding it does not shift the views
        // around it.
        activity.overlayView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
