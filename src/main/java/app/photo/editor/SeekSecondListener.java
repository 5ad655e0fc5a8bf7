package app.photo.editor;

import android.widget.SeekBar;

/**
 * The second portrait sub-slider: on release, in portrait mode, reprocesses the image with its
 * value as the second portrait parameter.
 */
public class SeekSecondListener implements SeekBar.OnSeekBarChangeListener {

    public ProEditFragment fragment;
    /** The portrait sub-mode this slider sets. */
    public int mode;

    public SeekSecondListener(ProEditFragment fragment) {
        // By default the mode is 2, the second portrait parameter. SeekThirdListener passes 3.
        this(fragment, 2);
    }

    public SeekSecondListener(ProEditFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Processing starts from editState.bitmap as it is at release.
        fragment.baseBitmap = fragment.editState.bitmap;
        fragment.seekMode = mode;
        // Only in portrait mode (adjustMode 4) does the image change. Otherwise only baseBitmap
        // and seekMode are updated.
        if (fragment.adjustMode == 4) {
            // The slider value is read once, at release, and not while dragging.
            fragment.processTask = fragment.new ProcessImageTask(fragment.getActivity(), seekBar.getProgress(),
                    fragment.adjustMode, fragment.seekMode, fragment.adjustValues, fragment.portraitValues);
            fragment.processTask.execute(new Void[0]);
        }
    }
}
