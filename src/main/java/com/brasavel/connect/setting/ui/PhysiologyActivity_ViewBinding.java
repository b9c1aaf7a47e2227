/*
 * Finds five required views in the activity's layout and gives each a debounced listener that
 * calls the same PhysiologyActivity.onClick, so onClick must tell them apart by the clicked view's
 * id. The five views are kept in fields only so unbind can remove their listeners. unbind may run
 * once, after which the binding holds no view.
 */
package com.brasavel.connect.setting.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasavel.connect.R;

/**
 * Wires five clickable views of PhysiologyActivity to its onClick and undoes this in unbind.
 */
public final class PhysiologyActivity_ViewBinding implements Unbinder {
  private PhysiologyActivity target;

  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  private View clickView5;

  public PhysiologyActivity_ViewBinding(PhysiologyActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PhysiologyActivity_ViewBinding(final PhysiologyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the bound method, when no view has
    // this id, so a layout without any of these five ids fails here at bind time rather than at
    // click time.
    view = Utils.findRequiredView(source, R.id.title_return_bt, "method 'onClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_bt, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time_lt, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.physiology_day_lt, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.physiology_week_lt, "method 'onClick'");
    clickView5 = view;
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
    // Clearing target first makes a second unbind throw. The listeners hold the constructor's
    // target themselves, so they are removed below to stop clicks reaching it.
    this.target = null;

    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
  }
}
