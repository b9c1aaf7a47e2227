/*
 * Wires five views under the given root to CameraActivity.onClick, each through a
 * DebouncingOnClickListener, and keeps each view so that unbind can detach its listener and drop
 * the reference. The one-argument constructor uses the activity window's decor view as the root.
 * Utils.findRequiredView fails when an id is missing, so the layout must contain all five views.
 */
package com.brasavel.connect.camera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasavel.connect.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  /**
   * In declaration order, the numbered fields hold flash_button, album_view, close_btn,
   * take_photo_button and transform_button.
   */
  private View view2131296667;

  private View view2131296375;

  private View view2131296493;

  private View view2131297233;

  private View view2131297285;

  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.flash_button, "method 'onClick'");
    view2131296667 = view;
    // Debouncing filters rapid repeat clicks before they reach onClick, so a quick double tap on a
    // button acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_view, "method 'onClick'");
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onClick'");
    view2131296493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transform_button, "method 'onClick'");
    view2131297285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_photo_button, "method 'onClick'");
    view2131297233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
    view2131297285.setOnClickListener(null);
    view2131297285 = null;
    view2131297233.setOnClickListener(null);
    view2131297233 = null;
  }
}
