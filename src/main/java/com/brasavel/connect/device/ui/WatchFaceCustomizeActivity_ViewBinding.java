/*
 * Routes clicks on left_btn, reset_btn, right_btn and add_iv of a WatchFaceCustomizeActivity into
 * its onClick, holding the four views until unbind removes their listeners. Construction finds and
 * wires each view in turn, so a missing id throws partway through. Unbind then works exactly once.
 */
package com.brasavel.connect.device.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasavel.connect.R;

/**
 * Wires four clickable views of WatchFaceCustomizeActivity to its onClick and undoes this in unbind.
 */
public final class WatchFaceCustomizeActivity_ViewBinding implements Unbinder {
  private WatchFaceCustomizeActivity target;

  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  /**
   * Falls back to the window's decor view as source, which holds the four ids only once the
   * activity's layout is set.
   */
  public WatchFaceCustomizeActivity_ViewBinding(WatchFaceCustomizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WatchFaceCustomizeActivity_ViewBinding(final WatchFaceCustomizeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_btn, "method 'onClick'");
    clickView1 = view;
    // Clicks go through DebouncingOnClickListener, so a click arriving before its shared flag is
    // re-enabled on the main thread is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_btn, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_iv, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target before the views means a repeated unbind stops at this check rather than
    // dereferencing clickView1 after it was cleared.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
  }
}
