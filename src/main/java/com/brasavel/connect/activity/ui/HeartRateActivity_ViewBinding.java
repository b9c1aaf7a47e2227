/*
 * Wires four views under a root view to HeartRateActivity's onClick through debounced listeners
 * that forward the clicked view. unbind undoes that wiring and clears the references, and must not
 * be called a second time.
 */
package com.brasavel.connect.activity.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HeartRateActivity_ViewBinding implements Unbinder {
  private HeartRateActivity target;

  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  public HeartRateActivity_ViewBinding(HeartRateActivity target) {
    // The decor view covers the whole window, so binding has to follow setting the layout.
    this(target, target.getWindow().getDecorView());
  }

  public HeartRateActivity_ViewBinding(final HeartRateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this text when no view has the id, so a
    // missing view stops binding at once.
    view = Utils.findRequiredView(source, 2131296409, "method 'onClick'");
    clickView1 = view;
    // The debouncing listener ignores further clicks until the main thread has moved past the
    // previous one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131297208, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131297219, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131297214, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Bindings count as cleared once target is null, so a repeat unbind throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener holds the constructor's target, so it must be removed to release the activity.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
  }
}
