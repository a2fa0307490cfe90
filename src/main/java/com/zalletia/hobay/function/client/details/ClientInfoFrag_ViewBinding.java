/*
 * Binds ClientInfoFrag's annotated fields to views in the inflated layout and routes four
 * clickable views to its onViewClicked. The constructor looks up each view by id, casts it to the
 * field's type and stores it on the target. For phone, editor, tv_cancel and editor2 it also keeps
 * the view and attaches a listener. unbind reverses all of this and may run only once per binding.
 */
package com.zalletia.hobay.function.client.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.ruffian.library.widget.RTextView;

public class ClientInfoFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ClientInfoFrag target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewPhone;

  private View viewEditor;

  private View viewCancel;

  private View viewEditor2;

  @UiThread
  public ClientInfoFrag_ViewBinding(final ClientInfoFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is missing or the
    // view has a different type.
    target.mTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTips'", TextView.class);
    target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", ImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
    // The view is found once, then cast for the field and reused for the listener, so the field
    // and the click source are the same object.
    view = Utils.findRequiredView(source, R.id.phone, "field 'mPhone' and method 'onViewClicked'");
    target.mPhone = Utils.castView(view, R.id.phone, "field 'mPhone'", TextView.class);
    viewPhone = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap reaches onViewClicked once. That matters for the delete and dial actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method, which tells the views apart by getId.
        target.onViewClicked(v);
      }
    });
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.company, "field 'mCompany'", TextView.class);
    target.mPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mPosition'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.editor, "field 'mEditor' and method 'onViewClicked'");
    target.mEditor = Utils.castView(view, R.id.editor, "field 'mEditor'", RTextView.class);
    viewEditor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'mCreateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", RTextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlEditor = Utils.findRequiredViewAsType(source, R.id.rl_editor, "field 'mRlEditor'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.editor2, "field 'mEditor2' and method 'onViewClicked'");
    target.mEditor2 = Utils.castView(view, R.id.editor2, "field 'mEditor2'", RTextView.class);
    viewEditor2 = view;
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
    ClientInfoFrag target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the fragment holds no references to a view hierarchy that is gone.
    target.mTips = null;
    target.mCard = null;
    target.mNickname = null;
    target.mPhone = null;
    target.mCompany = null;
    target.mPosition = null;
    target.mTvAddress = null;
    target.mAddress = null;
    target.mEditor = null;
    target.mCreateTime = null;
    target.mTvCancel = null;
    target.mRlEditor = null;
    target.mEditor2 = null;

    // Removing the listeners stops late clicks from reaching a fragment that was unbound.
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewEditor.setOnClickListener(null);
    viewEditor = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewEditor2.setOnClickListener(null);
    viewEditor2 = null;
  }
}
