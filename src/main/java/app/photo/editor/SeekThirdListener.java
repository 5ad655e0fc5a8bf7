package app.photo.editor;

import android.widget.SeekBar;

/**
 * The third portrait sub-slider: on release, in portrait mode, reprocesses the image with its
 * value as the third portrait parameter.
 */
public class SeekThirdListener implements SeekBar.OnSeekBarChangeListener {

    public ProEditFragment fragment;

    public SeekThirdListener(ProEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.baseBitmap = fragment.editState.bitmap;
        fragment.seekMode = 3;
        if (fragment.adjustMode == 4) {
            fragment.processTask = fragment.new ProcessImageTask(fragment.getActivity(), seekBar.getProgress(),
                    fragment.adjustMode, fragment.seekMode, fragment.adjustValues, fragment.portraitValues);
            fragment.processTask.execute(new Void[0]);
        }
    }
}
