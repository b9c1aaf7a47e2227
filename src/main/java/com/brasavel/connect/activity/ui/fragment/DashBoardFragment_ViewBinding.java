/*
 * Hooks the DashBoardFragment's edit_dashboard view to its onClick and holds the view until unbind
 * detaches the listener. Unbind may run only once.
 */
package com.brasavel.connect.activity.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasavel.connect.R;

public final class DashBoardFragment_ViewBinding implements Unbinder {
  private DashBoardFragment target;

  /**
   * The only view bound here. Unbind uses it to remove the listener that captures the fragment.
   */
  private View clickView;

  public DashBoardFragment_ViewBinding(final DashBoardFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no edit_dashboard view.
    view = Utils.findRequiredView(source, R.id.edit_dashboard, "method 'onClick'");
    clickView = view;
    // Repeated taps in quick succession are filtered before doClick forwards the view to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
