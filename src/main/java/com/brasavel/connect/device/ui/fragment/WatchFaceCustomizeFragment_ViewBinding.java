/*
 * Connects album_update_btn, set_btn and reset_btn of a WatchFaceCustomizeFragment to its onClick
 * and undoes all three in unbind. The fragment's onClick receives the clicked view, which is the
 * only way it can tell the three apart.
 */
package com.brasavel.connect.device.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasavel.connect.R;

/**
 * Wires three clickable views of WatchFaceCustomizeFragment to its onClick and undoes this in unbind.
 */
public final class WatchFaceCustomizeFragment_ViewBinding implements Unbinder {
  private WatchFaceCustomizeFragment target;

  private View clickView1;

  private View clickView2;

  private View clickView3;

  /**
   * There is no window to fall back on here. Source is whatever view is passed, and each of the
   * three ids must exist under it or findRequiredView throws.
   */
  public WatchFaceCustomizeFragment_ViewBinding(final WatchFaceCustomizeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.album_update_btn, "method 'onClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_btn, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_btn, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails at this check, because target is already null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
  }
}
