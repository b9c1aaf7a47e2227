// Stands in for BubbleSeekBar (com.xw.repo), which no registry here serves: a seek bar over a
// float range, min..max from the layout's bsb_min / bsb_max (default 0..100), in steps of 1, or of
// 0.1 when bsb_is_float is true. It reports each change, the value on release and the final value
// (after a drag or a setProgress) to its OnProgressChangedListener.
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class BubbleSeekBar extends SeekBar {
    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    private float min = 0f;
    private float max = 100f;
    private float scale = 1f;
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            String value = attrs.getAttributeValue(i);
            if ("bsb_min".equals(name)) min = Float.parseFloat(value);
            else if ("bsb_max".equals(name)) max = Float.parseFloat(value);
            else if ("bsb_is_float".equals(name)) scale = Boolean.parseBoolean(value) ? 10f : 1f;
        }
        setMax(Math.round((max - min) * scale));
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int steps, boolean fromUser) {
                if (listener != null) listener.onProgressChanged(BubbleSeekBar.this, progressInt(), progressFloat(), fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener == null) return;
                listener.getProgressOnActionUp(BubbleSeekBar.this, progressInt(), progressFloat());
                listener.getProgressOnFinally(BubbleSeekBar.this, progressInt(), progressFloat(), true);
            }
        });
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        float clamped = Math.max(min, Math.min(progress, max));
        super.setProgress(Math.round((clamped - min) * scale));
        if (listener != null) listener.getProgressOnFinally(this, progressInt(), progressFloat(), false);
    }

    private float progressFloat() {
        return min + getProgress() / scale;
    }

    private int progressInt() {
        return Math.round(progressFloat());
    }
}
