package com.mivetec.selfie_camera.MagicCamera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The beauty level slider: a SeekBar that reports to an {@link OnBubbleSeekBarChangeListener}.
 */
public class BubbleSeekBar extends SeekBar {

    public interface OnBubbleSeekBarChangeListener extends SeekBar.OnSeekBarChangeListener {
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBubbleSeekBarChangeListener(OnBubbleSeekBarChangeListener listener) {
        setOnSeekBarChangeListener(listener);
    }
}
