/*
 * The one-argument constructor searches the whole window, so it must run after the activity has
 * set its content view. The two-argument constructor takes any view that holds all five ids. Each
 * click reaches Camera2Activity.onClick with the tapped view, and onClick tells the lens switch,
 * shutter, flash, album and close buttons apart by id.
 */
package com.brasavel.connect.camera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasavel.connect.R;

/**
 * Wires five clickable views of Camera2Activity to its onClick and undoes this in unbind.
 */
public final class Camera2Activity_ViewBinding implements Unbinder {
  private Camera2Activity target;

  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  private View clickView5;

  public Camera2Activity_ViewBinding(Camera2Activity target) {
    // The decor view is the window's root, so every view of the activity's layout lies under it.
    this(target, target.getWindow().getDecorView());
  }

  public Camera2Activity_ViewBinding(final Camera2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws on a missing id, so a layout lacking one of these buttons fails
    // here, with the buttons before it already bound.
    view = Utils.findRequiredView(source, R.id.transform_button, "method 'onClick'");
    clickView1 = view;
    // Each listener calls the target captured at construction, not the field, so clearing the
    // field alone would not stop clicks; only removing the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_photo_button, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.flash_button, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_btn, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onClick'");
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
    // A second call throws here, before any view is touched. After the first call, none of the
    // five views reaches onClick.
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
    clickView5.setOnClickListener(null);
    clickView5 = null;
  }
}
