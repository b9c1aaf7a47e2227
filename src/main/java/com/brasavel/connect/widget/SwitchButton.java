package com.brasavel.connect.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brasavel.connect.R;

/**
 * An on/off switch: a rounded track, green when on, with a white knob at the end of its state.
 * A tap flips it and tells the OnCheckedChangeListener, unless the caller has set its own
 * OnClickListener: then the caller decides and sets the state with setOncheck. setOncheck never
 * calls the listener. Java, because callers override onCheckedChanged with the button both
 * nullable and not, and use isCheck and oncheck as properties.
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton buttonView, boolean isChecked);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int onColor;
    private final int offColor;
    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        onColor = ContextCompat.getColor(context, R.color.green_4ed);
        offColor = ContextCompat.getColor(context, R.color.gray_dd);
        knobPaint.setColor(0xFFFFFFFF);
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public boolean isCheck() {
        return checked;
    }

    public boolean getOncheck() {
        return checked;
    }

    public void setOncheck(boolean check) {
        if (checked != check) {
            checked = check;
            invalidate();
        }
    }

    @Override
    public boolean performClick() {
        if (!hasOnClickListeners()) {
            checked = !checked;
            invalidate();
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(this, checked);
            }
        }
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float radius = height / 2f;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        trackPaint.setColor(checked ? onColor : offColor);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        float knobRadius = radius - height / 15f;
        float cx = checked ? rect.right - radius : rect.left + radius;
        canvas.drawCircle(cx, rect.centerY(), knobRadius, knobPaint);
    }
}
