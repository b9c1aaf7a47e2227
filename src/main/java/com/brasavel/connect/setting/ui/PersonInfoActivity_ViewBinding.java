/*
 * Connects eight views of a PersonInfoActivity layout to the activity's single onClick handler. A
 * constructor finds each id under a root view, keeps the view in a field and gives it a debounced
 * listener that passes the clicked view to target.onClick. unbind later detaches every listener
 * and drops every reference. Construct once, then call unbind once.
 */
package com.brasavel.connect.setting.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasavel.connect.R;

/**
 * Wires eight clickable views of PersonInfoActivity to its onClick and undoes this in unbind.
 */
public final class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as the sign that the bindings were
   * already cleared.
   */
  private PersonInfoActivity target;

  /**
   * Each clickViewN keeps the view found for one id, so unbind can reach it without another
   * lookup; the numbers follow the lookup order below.
   */
  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  private View clickView5;

  private View clickView6;

  private View clickView7;

  private View clickView8;

  /**
   * Convenience form that binds against the activity's own window; the two-argument constructor
   * does all the work.
   */
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // Lookup starts at the decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run one at a time, so if a later id is missing and findRequiredView throws, the views
   * bound before it keep their listeners and no binding object is returned to remove them.
   */
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if source lacks a view with this id.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    clickView1 = view;
    // Debounced: a rapid repeat tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The listener calls the captured constructor parameter, not the field, so clearing
        // this.target in unbind does not by itself stop clicks reaching the activity; only
        // removing the listener does.
        target.onClick(clickedView);
      }
    });
    // All eight views share one handler, so target.onClick must tell them apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.nickname_lt, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_date_lt, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_lt, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.height_lt, "method 'onClick'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_lt, "method 'onClick'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_img, "method 'onClick'");
    clickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_account_btn, "method 'onClick'");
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
    // A second unbind throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any listener is touched, so a later call is stopped by the guard above.
    this.target = null;

    // Removing listeners releases their hold on target.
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
    clickView6.setOnClickListener(null);
    clickView6 = null;
    clickView7.setOnClickListener(null);
    clickView7 = null;
    clickView8.setOnClickListener(null);
    clickView8 = null;
  }
}
