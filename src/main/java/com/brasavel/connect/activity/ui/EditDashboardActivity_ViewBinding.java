/*
 * Binds click handling for EditDashboardActivity: two views under a root view each get a debounced
 * listener that passes the clicked view to the activity's onClick. unbind removes both listeners
 * and references, once only.
 */
package com.brasavel.connect.activity.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class EditDashboardActivity_ViewBinding implements Unbinder {
  private EditDashboardActivity target;

  private View clickView1;

  private View clickView5;

  public EditDashboardActivity_ViewBinding(EditDashboardActivity target) {
    // Roots the search at the window's decor view, which needs the layout set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditDashboardActivity_ViewBinding(final EditDashboardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131296409, "method 'onClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131297062, "method 'onClick'");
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
    // target doubles as the live flag: null means already unbound, so this throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
  }
}
