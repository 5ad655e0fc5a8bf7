package com.camera.app.gallery.helper;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

/**
 * Screen sizes for the gallery grids and short messages to the user.
 */
public class DisplayHelper {

    public static DisplayHelper instance;

    /**
     * Created on the first call and kept from then on.
     */
    public static DisplayHelper getInstance() {
        if (instance == null)
            instance = new DisplayHelper();
        return instance;
    }

    public DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public int dpToPx(Context context, int dp) {
        // Example: 8 dp at density 2.0 gives 16 px; the cast drops fractions, so 1.5 px becomes 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics(context));
    }

    /** Shows the message plainly, as a toast, from the view's screen. */
    public void showMessage(View view, String message) {
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
