/*
 * Binds one view under a root view to SportActivity's onClick through a debounced listener, and
 * unbind removes that listener. unbind works only once and throws on a repeat.
 */
package com.brasavel.connect.activity.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SportActivity_ViewBinding implements Unbinder {
  private SportActivity target;

  private View clickView1;

  public SportActivity_ViewBinding(SportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportActivity_ViewBinding(final SportActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this text if the layout has no view with this id.
    view = Utils.findRequiredView(source, 2131296409, "method 'onClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops its hold on the activity.
    clickView1.setOnClickListener(null);
    clickView1 = null;
  }
}
