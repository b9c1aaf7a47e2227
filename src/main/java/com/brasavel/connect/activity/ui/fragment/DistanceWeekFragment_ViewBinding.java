/*
 * Wires the DistanceWeekFragment's previous-date and next-date buttons to its onClick, so both
 * share one handler that receives the tapped view. Unbind detaches them and may be called once.
 */
package com.brasavel.connect.activity.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasavel.connect.R;

public final class DistanceWeekFragment_ViewBinding implements Unbinder {
  private DistanceWeekFragment target;

  /**
   * Retained only so unbind can reach this view and remove its listener.
   */
  private View previousDateBtn;

  private View nextDateBtn;

  public DistanceWeekFragment_ViewBinding(final DistanceWeekFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.previous_date_btn, "method 'onClick'");
    previousDateBtn = view;
    // The debouncing wrapper ignores quick repeated taps and then calls the fragment with the
    // tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_date_btn, "method 'onClick'");
    nextDateBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a double unbind. Without it, the second call would hit a null view field
    // instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    previousDateBtn.setOnClickListener(null);
    previousDateBtn = null;
    nextDateBtn.setOnClickListener(null);
    nextDateBtn = null;
  }
}
