/*
 * Binds click handling for SportDetailActivity: four views found under a root view each get a
 * debounced listener that forwards the clicked view to the activity's onClick, and unbind detaches
 * all four, once only.
 */
package com.brasavel.connect.activity.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SportDetailActivity_ViewBinding implements Unbinder {
  private SportDetailActivity target;

  private View clickView1;

  private View clickView6;

  private View clickView7;

  private View clickView8;

  public SportDetailActivity_ViewBinding(SportDetailActivity target) {
    // The decor view spans the whole window, so the layout has to be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public SportDetailActivity_ViewBinding(final SportDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131296409, "method 'onClick'");
    clickView1 = view;
    // The debouncing listener ignores further clicks until the main thread has run past the
    // previous one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131297177, "method 'onClick'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131296585, "method 'onClick'");
    clickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131296778, "method 'onClick'");
    clickView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks bindings as already cleared, so repeat calls throw.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener captured the constructor's target, so removing them is what lets the activity
    // go.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
    clickView7.setOnClickListener(null);
    clickView7 = null;
    clickView8.setOnClickListener(null);
    clickView8 = null;
  }
}
