/*
 * Wires go_main and switch_btn of a WelcomActivity to its onClick, which tells them apart by the
 * view it gets, and clears both in unbind.
 */
package com.brasavel.connect.launcher;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasavel.connect.R;

/**
 * Wires two clickable views of WelcomActivity to its onClick and undoes this in unbind.
 */
public final class WelcomActivity_ViewBinding implements Unbinder {
  private WelcomActivity target;

  private View clickView1;

  private View clickView2;

  /**
   * Searches the window's decor view, which contains go_main and switch_btn only after the
   * activity has set its layout.
   */
  public WelcomActivity_ViewBinding(WelcomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomActivity_ViewBinding(final WelcomActivity target, View source) {
    this.target = target;

    View view;
    // The text passed here only names the onClick binding in the exception thrown when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.go_main, "method 'onClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_btn, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbind works only once, and a repeat call throws at this check.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
  }
}
