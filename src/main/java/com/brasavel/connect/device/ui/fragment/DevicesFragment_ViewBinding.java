/*
 * Attaches DevicesFragment's onClick to add_device_btn and detaches it in unbind, which may run
 * only once.
 */
package com.brasavel.connect.device.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasavel.connect.R;

/**
 * Wires the clickable view of DevicesFragment to its onClick and undoes this in unbind.
 */
public final class DevicesFragment_ViewBinding implements Unbinder {
  private DevicesFragment target;

  private View clickView1;

  /**
   * Takes the view to search as an argument, because there is no constructor that finds it from a
   * window. Source must contain add_device_btn, or findRequiredView throws.
   */
  public DevicesFragment_ViewBinding(final DevicesFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_device_btn, "method 'onClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    clickView1.setOnClickListener(null);
    clickView1 = null;
  }
}
