/*
 * Routes taps on the buttons and rows of the device settings screen to the activity's single
 * onClick, which gets the tapped view and must tell the buttons apart by its id. The two-argument
 * constructor finds each id in source in a fixed order, keeps the view in its numbered field and
 * attaches a listener; unbind later walks the same fields to detach them. Those fields are the
 * only state the two share, so a newly bound view needs its field, its lookup and its two lines in
 * unbind.
 */
package com.brasavel.connect.device.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasavel.connect.R;

/**
 * Wires sixteen clickable views of DeviceSettingActivity to its onClick and undoes this in unbind.
 */
public final class DeviceSettingActivity_ViewBinding implements Unbinder {
  /**
   * Used only as the already-unbound flag: each listener captures the constructor parameter, not
   * this field, so nulling it alone would not stop taps from reaching the activity.
   */
  private DeviceSettingActivity target;

  /**
   * Each numbered view field exists only so unbind can reach its view again; the number follows
   * the lookup order in the constructor.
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

  private View clickView10;

  private View clickView11;

  private View clickView12;

  private View clickView13;

  private View clickView14;

  private View clickView15;

  private View clickView16;

  /**
   * For an activity, whose views hang under its window rather than under a view passed in.
   */
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    // Lookup starts at the decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any lookup throws, the views found before it keep their listeners and no binding object
   * comes back to unbind them.
   */
  public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if source lacks a view with this id.
    view = Utils.findRequiredView(source, R.id.left_img, "method 'onClick'");
    clickView1 = view;
    // Debounced: a rapid repeat tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view on lets one onClick serve all the views this constructor binds.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_tv, "method 'onClick'");
    clickView2 = view;
    // The debounce of this listener class is shared by all its instances, so a tap on one button
    // also swallows a tap on any other in the same frame, not only a repeat on the same one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Ids without the _btn suffix are bound the same way; the suffix changes nothing here.
    view = Utils.findRequiredView(source, R.id.device_not_disturb, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.watch_face_btn, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_btn, "method 'onClick'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.heart_rate_btn, "method 'onClick'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.physiology_btn, "method 'onClick'");
    clickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remote_camera_btn, "method 'onClick'");
    clickView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_time_btn, "method 'onClick'");
    clickView9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_btn, "method 'onClick'");
    clickView10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lookup searches only this screen's source, so the id is resolved within this layout
    // alone.
    view = Utils.findRequiredView(source, R.id.switch_btn, "method 'onClick'");
    clickView11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_btn, "method 'onClick'");
    clickView12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.firmware_upgrade_btn, "method 'onClick'");
    clickView13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sedentary_btn, "method 'onClick'");
    clickView14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_device, "method 'onClick'");
    clickView15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last of the lookups; the order here decides nothing but which field holds which view.
    view = Utils.findRequiredView(source, R.id.disconnect_btn, "method 'onClick'");
    clickView16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must run at most once, after the constructor has finished.
   */
  @Override
  public void unbind() {
    // A second unbind throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the listeners go, but since the check above already passed, this order does
    // not matter within one call; on a second call the check throws before clickView1, by then
    // null, is touched.
    this.target = null;

    // Removing listeners releases their hold on target.
    clickView1.setOnClickListener(null);
    // Dropping the view reference lets the views be freed with their window even while this
    // binding object is still held.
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
    clickView9.setOnClickListener(null);
    clickView9 = null;
    clickView10.setOnClickListener(null);
    clickView10 = null;
    clickView11.setOnClickListener(null);
    clickView11 = null;
    clickView12.setOnClickListener(null);
    clickView12 = null;
    clickView13.setOnClickListener(null);
    clickView13 = null;
    clickView14.setOnClickListener(null);
    clickView14 = null;
    clickView15.setOnClickListener(null);
    clickView15 = null;
    clickView16.setOnClickListener(null);
    // Every field set in the constructor is now null again, matching the state before binding.
    clickView16 = null;
  }
}
