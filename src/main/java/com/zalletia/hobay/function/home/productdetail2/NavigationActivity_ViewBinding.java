/*
 * Binds NavigationActivity's map and title views by id and routes iv_back clicks to onViewClicked.
 * The one-argument constructor searches the activity's decor view. unbind clears the fields and
 * the click listener and nulls target first, so a second call throws.
 */
package com.zalletia.hobay.function.home.productdetail2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.zalletia.hobay.R;

public class NavigationActivity_ViewBinding implements Unbinder {
  private NavigationActivity target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View viewIvBack;

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target) {
    // Uses the decor view as the search root, so every bound id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationActivity_ViewBinding(final NavigationActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the next frame;
    // onViewClicked then applies RapidClickGuard as a second filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mTvCenter = null;

    // Removing the listener lets the view stop referencing the activity after unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
