/*
 * Finds the save and cancel buttons in source and sends a tap on either to the popup's onClick
 * with the tapped view, by which it tells the two apart; unbind clears it all once.
 */
package com.brasavel.connect.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasavel.connect.R;

/**
 * Wires two clickable views of HeightEnterPop to its onClick and undoes this in unbind.
 */
public final class HeightEnterPop_ViewBinding implements Unbinder {
  private HeightEnterPop target;

  private View clickView1;

  private View clickView2;

  public HeightEnterPop_ViewBinding(final HeightEnterPop target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source holds no view with this id, so the layout must keep both
    // buttons.
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onClick'");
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
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the anonymous class's captured target, so the button no longer
    // keeps the popup reachable.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
  }
}
