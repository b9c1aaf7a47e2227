/*
 * Connects the six skin-colour views under a source view to one onClick of the target, passing on
 * the view that was tapped, and disconnects them again in unbind. The constructor looks up each id
 * in turn, keeps the view in its own field and attaches a debounced listener that forwards to
 * target. unbind clears target first, then each listener and field. unbind must follow
 * construction and may run only once.
 */
package com.brasavel.connect.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasavel.connect.R;

/**
 * Wires six clickable views of SkinColourPop to its onClick and undoes this in unbind.
 */
public final class SkinColourPop_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what the check there reads to refuse a second call.
   */
  private SkinColourPop target;

  /**
   * The six view fields let unbind reach the same views: white, pink, yellow, light brown, brown
   * and black, in that order.
   */
  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  private View clickView5;

  private View clickView6;

  public SkinColourPop_ViewBinding(final SkinColourPop target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if source lacks a view with this id.
    view = Utils.findRequiredView(source, R.id.white_skin, "method 'onClick'");
    clickView1 = view;
    // Debounced: a rapid repeat tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All six listeners call the same onClick, so it gets the tapped view to tell the colours
        // apart.
        target.onClick(clickedView);
      }
    });
    // Each lookup throws on its own missing id; if pink is missing, the white listener is already
    // attached when the constructor fails.
    view = Utils.findRequiredView(source, R.id.pink_skin, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.yellow_skin, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_brown_skin, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.brown_skin, "method 'onClick'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.black_skin, "method 'onClick'");
    clickView6 = view;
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
    // Only the field is cleared here; the listeners hold the constructor's target parameter until
    // they are removed below.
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
  }
}
