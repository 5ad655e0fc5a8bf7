/* Stand-in for the GL engine's capture event: run on the view's GL queue, it hands the view's
 * rendered picture to the callback. */
package com.seu.magicfilter.widget.base;

import com.seu.magicfilter.utils.ResultListener;

public class CaptureEvent implements Runnable {

    private final MagicBaseView view;
    private final ResultListener callback;

    public CaptureEvent(MagicBaseView view, ResultListener callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(view.getBitmap());
    }
}
