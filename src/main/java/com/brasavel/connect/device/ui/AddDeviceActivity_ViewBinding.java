/*
 * Connects the back_iv view of an AddDeviceActivity to the activity's onClick when constructed and
 * disconnects it in unbind, which may run only once.
 */
package com.brasavel.connect.device.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasavel.connect.R;

/**
 * Wires the clickable view of AddDeviceActivity to its onClick and undoes this in unbind.
 */
public final class AddDeviceActivity_ViewBinding implements Unbinder {
  private AddDeviceActivity target;

  private View clickView1;

  /**
   * Searches under the window's decor view, so the activity's layout must already be set;
   * otherwise findRequiredView finds no back_iv and throws.
   */
  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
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
    // Target is cleared first, so a second unbind throws here instead of failing on the already
    // nulled view.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    clickView1.setOnClickListener(null);
    clickView1 = null;
  }
}
