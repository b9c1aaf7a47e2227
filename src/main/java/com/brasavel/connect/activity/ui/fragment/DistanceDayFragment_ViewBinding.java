/*
 * Attaches the DistanceDayFragment's previous-date and next-date buttons to its onClick, keeping
 * both views so that unbind can strip their listeners. Unbind is single-use and throws if
 * repeated.
 */
package com.brasavel.connect.activity.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasavel.connect.R;

public final class DistanceDayFragment_ViewBinding implements Unbinder {
  private DistanceDayFragment target;

  private View previousDateBtn;

  private View nextDateBtn;

  public DistanceDayFragment_ViewBinding(final DistanceDayFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks previous_date_btn. The quoted text identifies this binding in the
    // error.
    view = Utils.findRequiredView(source, R.id.previous_date_btn, "method 'onClick'");
    previousDateBtn = view;
    // Debounced, so a fast double tap triggers one onClick. The fragment gets the same view object
    // for either button.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the fragment reference that each anonymous listener captured.
    previousDateBtn.setOnClickListener(null);
    previousDateBtn = null;
    nextDateBtn.setOnClickListener(null);
    nextDateBtn = null;
  }
}
