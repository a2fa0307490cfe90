/*
 * Binds BaseSelectedFragment to its layout: the constructor looks each view up in source, casts it
 * and stores it in the fragment's field. It also sends clicks on the owned field, the wanted field
 * and the apply button to onViewClicked through debouncing listeners. unbind undoes all of this,
 * and it can run only once.
 */
package com.zalletia.hobay.function.handelsdelegation.info.applyOrPublish;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.view.CustomEditText;

public class BaseSelectedFragment_ViewBinding implements Unbinder {
  private BaseSelectedFragment target;

  /**
   * The three click-bound views are kept so unbind can remove their listeners.
   */
  private View viewChooseOwned;

  private View viewChooseWant;

  private View viewApply;

  @UiThread
  public BaseSelectedFragment_ViewBinding(final BaseSelectedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.et_choose_owned, "field 'mEtChooseOwned' and method 'onViewClicked'");
    target.mEtChooseOwned = Utils.castView(view, R.id.et_choose_owned, "field 'mEtChooseOwned'", CustomEditText.class);
    viewChooseOwned = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked, ahead
    // of the fragment's own RapidClickGuard check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_choose_want, "field 'mEtChooseWant' and method 'onViewClicked'");
    target.mEtChooseWant = Utils.castView(view, R.id.et_choose_want, "field 'mEtChooseWant'", CustomEditText.class);
    viewChooseWant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views have no click handler, so they are only assigned and not kept for unbinding.
    target.mEtSayWhat = Utils.findRequiredViewAsType(source, R.id.et_say_what, "field 'mEtSayWhat'", CustomEditText.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_want_apply, "field 'mBtnApply' and method 'onViewClicked'");
    target.mBtnApply = Utils.castView(view, R.id.btn_want_apply, "field 'mBtnApply'", Button.class);
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSelectedFragment target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so the fragment no longer holds the destroyed views.
    target.mEtChooseOwned = null;
    target.mEtChooseWant = null;
    target.mEtSayWhat = null;
    target.mTvTips = null;
    target.mBtnApply = null;

    // Listeners are detached before the references are dropped, because the inner listeners
    // capture target.
    viewChooseOwned.setOnClickListener(null);
    viewChooseOwned = null;
    viewChooseWant.setOnClickListener(null);
    viewChooseWant = null;
    viewApply.setOnClickListener(null);
    viewApply = null;
  }
}
