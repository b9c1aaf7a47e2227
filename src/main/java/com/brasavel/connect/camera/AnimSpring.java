package com.brasavel.connect.camera;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * A springy turn of a view, e.g. the flash button when it is tapped.
 */
public class AnimSpring {

    private final View view;

    private AnimSpring(View view) {
        this.view = view;
    }

    public static AnimSpring getInstance(View view) {
        return new AnimSpring(view);
    }

    /**
     * Turns the view from fromDegrees to toDegrees, overshooting a little and springing back;
     * e.g. 120 to 360 ends upright.
     */
    public void startRotateAnim(float fromDegrees, float toDegrees) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, fromDegrees, toDegrees);
        animator.setDuration(500);
        animator.setInterpolator(new OvershootInterpolator());
        animator.start();
    }
}
