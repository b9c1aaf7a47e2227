/*
 * Finds title_back, send_btn and done_btn by id under a root view and gives each a debouncing
 * listener that forwards the tapped view to the activity's onClick. Since all three share that one
 * method, the activity distinguishes them by view id. unbind is the only way to undo this; it
 * checks that it has not run before, then removes every listener and forgets every view.
 */
package com.brasavel.connect.login.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasavel.connect.R;

/**
 * Wires three clickable views of ResetPasswordVerifyActivity to its onClick and undoes this in unbind.
 */
public final class ResetPasswordVerifyActivity_ViewBinding implements Unbinder {
  private ResetPasswordVerifyActivity target;

  private View clickView1;

  private View clickView2;

  private View clickView3;

  public ResetPasswordVerifyActivity_ViewBinding(ResetPasswordVerifyActivity target) {
    // The whole window's view tree is searched, so the activity's layout must be in place before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordVerifyActivity_ViewBinding(final ResetPasswordVerifyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if title_back is not in the tree; the third argument only feeds that exception's
    // text.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // clickedView is whichever of the three views was tapped, passed through unchanged.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_btn, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.done_btn, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: non-null only between construction and the first unbind.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are cleared in the same order the constructor set them; each one holds the
    // activity until removed.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
  }
}
