/*
 * Looks up one required view under the activity's decor view, or a given root, and sends its
 * debounced clicks to PermissionSetActivity.onClick; unbind detaches that listener and clears the
 * references, and may run only once.
 */
package com.brasavel.connect.setting.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires one clickable view of PermissionSetActivity to its onClick and undoes this in unbind.
 */
public final class PermissionSetActivity_ViewBinding implements Unbinder {
  private PermissionSetActivity target;

  private View clickView1;

  public PermissionSetActivity_ViewBinding(PermissionSetActivity target) {
    // The window's decor view holds the content, so setContentView must have run before binding or
    // the lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public PermissionSetActivity_ViewBinding(final PermissionSetActivity target, View source) {
    this.target = target;

    View view;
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

    clickView1.setOnClickListener(null);
    clickView1 = null;
  }
}
