/*
 * Finds iv_back by id beneath a root view and gives it a debouncing listener forwarding each tap
 * to the activity's onClick; unbind, allowed once, detaches it and drops both references.
 */
package com.brasavel.connect.setting.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasavel.connect.R;

/**
 * Wires one clickable view of NotificationDemoActivity to its onClick and undoes this in unbind.
 */
public final class NotificationDemoActivity_ViewBinding implements Unbinder {
  private NotificationDemoActivity target;

  private View clickView1;

  public NotificationDemoActivity_ViewBinding(NotificationDemoActivity target) {
    // Uses the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationDemoActivity_ViewBinding(final NotificationDemoActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if iv_back is missing from the tree.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Calls the captured parameter, so the activity stays reachable from the view until
        // unbind.
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The first unbind nulls target, so calling it again throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    clickView1.setOnClickListener(null);
    clickView1 = null;
  }
}
