/*
 * Binds GoodListActivity's views by id and routes eight clickable views to its onViewClicked, then
 * undoes all of it in unbind. The constructor looks up each required view and casts it into the
 * activity field. For click targets it also stores the view in its own field and attaches a
 * debouncing listener. unbind nulls the activity fields, removes the listeners and clears the
 * stored views. The activity's view fields are null until the constructor runs, and null again
 * after unbind.
 */
package com.zalletia.hobay.function.home.search.goodlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.view.BackTopImageView;

public class GoodListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets the binding be cleared only once.
   */
  private GoodListActivity target;

  /**
   * The click views are kept so that unbind can remove their listeners. For tv_sort_create,
   * tv_sort_hot and tv_sort_distance these fields are the only references, since the activity has
   * no field for those views.
   */
  private View viewEtSearch;

  private View viewTvSortPrice;

  private View viewIvBack;

  private View viewTvSortComplex;

  private View viewTvSelection;

  private View viewTvSortCreate;

  private View viewTvSortHot;

  private View viewTvSortDistance;

  @UiThread
  public GoodListActivity_ViewBinding(GoodListActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodListActivity_ViewBinding(final GoodListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in the message, when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onViewClicked'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", TextView.class);
    viewEtSearch = view;
    // Each listener passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_price, "field 'mTvSortPrice' and method 'onViewClicked'");
    target.mTvSortPrice = Utils.castView(view, R.id.tv_sort_price, "field 'mTvSortPrice'", TextView.class);
    viewTvSortPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up and cast into their fields.
    target.mRvGoodList = Utils.findRequiredViewAsType(source, R.id.rv_good_list, "field 'mRvGoodList'", RecyclerView.class);
    target.mVsSearchEmpty = Utils.findRequiredView(source, R.id.vs_search_empty, "field 'mVsSearchEmpty'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_complex, "field 'mTvSortComplex' and method 'onViewClicked'");
    target.mTvSortComplex = Utils.castView(view, R.id.tv_sort_complex, "field 'mTvSortComplex'", TextView.class);
    viewTvSortComplex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGoodList = Utils.findRequiredViewAsType(source, R.id.tv_good_list, "field 'mTvGoodList'", TextView.class);
    target.mLlSortContainer = Utils.findRequiredViewAsType(source, R.id.ll_sort_container, "field 'mLlSortContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_selection, "field 'mTvSelection' and method 'onViewClicked'");
    target.mTvSelection = Utils.castView(view, R.id.tv_selection, "field 'mTvSelection'", TextView.class);
    viewTvSelection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvBackTop = Utils.findRequiredViewAsType(source, R.id.iv_back_top, "field 'mIvBackTop'", BackTopImageView.class);
    // This view is bound only for its click and gets no activity field.
    view = Utils.findRequiredView(source, R.id.tv_sort_create, "method 'onViewClicked'");
    viewTvSortCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_hot, "method 'onViewClicked'");
    viewTvSortHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_distance, "method 'onViewClicked'");
    viewTvSortDistance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodListActivity target = this.target;
    // A second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes the guard above work.
    this.target = null;

    target.mEtSearch = null;
    target.mTvSortPrice = null;
    target.mRvGoodList = null;
    target.mVsSearchEmpty = null;
    target.mIvBack = null;
    target.mTvSortComplex = null;
    target.mTvGoodList = null;
    target.mLlSortContainer = null;
    target.mTvSelection = null;
    target.mIvBackTop = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reach it through them.
    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
    viewTvSortPrice.setOnClickListener(null);
    viewTvSortPrice = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSortComplex.setOnClickListener(null);
    viewTvSortComplex = null;
    viewTvSelection.setOnClickListener(null);
    viewTvSelection = null;
    viewTvSortCreate.setOnClickListener(null);
    viewTvSortCreate = null;
    viewTvSortHot.setOnClickListener(null);
    viewTvSortHot = null;
    viewTvSortDistance.setOnClickListener(null);
    viewTvSortDistance = null;
  }
}
