/*
 * Connects nine views of a SettingFragment layout to the fragment's single onClick handler and
 * later undoes this. The only constructor takes the root view to search, so the caller must pass a
 * view whose subtree contains all nine ids. Each found view is kept in a field and given a
 * debounced listener that forwards to target.onClick; unbind releases them. Construct once, then
 * call unbind once.
 */
package com.brasavel.connect.setting.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasavel.connect.R;

/**
 * Wires nine clickable views of SettingFragment to its onClick and undoes this in unbind.
 */
public final class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null to reject a second call.
   */
  private SettingFragment target;

  /**
   * The nine clickViewN fields hold the found views in lookup order, so unbind can detach each
   * listener.
   */
  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  private View clickView5;

  private View clickView6;

  private View clickView7;

  private View clickView8;

  private View clickView9;

  /**
   * There is no one-argument form here, so the caller always supplies source and lookups are
   * limited to its subtree. If a lookup throws partway, views bound before it keep their listeners
   * and no binding is returned to clear them.
   */
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if source lacks a view with this id.
    view = Utils.findRequiredView(source, R.id.app_stab_btn, "method 'onClick'");
    clickView1 = view;
    // Debounced: a rapid repeat tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The captured parameter is used, not the field, so the fragment keeps receiving clicks
        // until the listener itself is removed, even after this.target is cleared.
        target.onClick(clickedView);
      }
    });
    // Every view here routes to the same onClick, which must branch on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.about_btn, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_btn, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_setting, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.goal_setting, "method 'onClick'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.weather_setting, "method 'onClick'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_account_btn, "method 'onClick'");
    clickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.weather_btn, "method 'onClick'");
    clickView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_info, "method 'onClick'");
    clickView9 = view;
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
    // Nulled first, so a repeat call fails at the guard before touching any view.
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
    // The last pair matches clickView9 from the constructor; adding a view means adding its field,
    // its lookup and its pair here.
    clickView9.setOnClickListener(null);
    clickView9 = null;
  }
}
