/*
 * Connects the fragment's previous and next date buttons to TemperatureMonthFragment.onClick,
 * passing the tapped view so the handler can choose by id. unbind removes both listeners and drops
 * the references. Both ids must be present in the source view, and unbind works only once.
 */
package com.brasavel.connect.activity.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasavel.connect.R;

public final class TemperatureMonthFragment_ViewBinding implements Unbinder {
  private TemperatureMonthFragment target;

  private View previousDateBtn;

  private View nextDateBtn;

  public TemperatureMonthFragment_ViewBinding(final TemperatureMonthFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the source has no view with this id.
    view = Utils.findRequiredView(source, R.id.previous_date_btn, "method 'onClick'");
    previousDateBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_date_btn, "method 'onClick'");
    nextDateBtn = view;
    // Each listener calls the target captured when it was made, so clicks stop only when the
    // listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call, before either listener is removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    previousDateBtn.setOnClickListener(null);
    previousDateBtn = null;
    nextDateBtn.setOnClickListener(null);
    nextDateBtn = null;
  }
}
