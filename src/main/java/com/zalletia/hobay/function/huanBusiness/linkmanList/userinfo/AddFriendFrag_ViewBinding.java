/*
 * Binds AddFriendFrag's views by id and wires the send button to onViewClicked; unbind reverses
 * both. Each required lookup throws at once if the layout lacks that id.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.ruffian.library.widget.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddFriendFrag_ViewBinding implements Unbinder {
  private AddFriendFrag target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View sendView;

  @UiThread
  public AddFriendFrag_ViewBinding(AddFriendFrag target, View source) {
    this.target = target;

    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPost = Utils.findRequiredViewAsType(source, R.id.post, "field 'mPost'", TextView.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.company, "field 'mCompany'", TextView.class);
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", EditText.class);
    target.mCbxLook = Utils.findRequiredViewAsType(source, R.id.cbx_look, "field 'mCbxLook'", CheckBox.class);
    // One lookup serves both the mRttSend field and the click handler, so the view is found first
    // and cast afterwards.
    View view = Utils.findRequiredView(source, R.id.rtt_send, "field 'mRttSend' and method 'onViewClicked'");
    target.mRttSend = Utils.castView(view, R.id.rtt_send, "field 'mRttSend'", RTextView.class);
    sendView = view;
    // DebouncingOnClickListener drops taps that follow too quickly, so a double tap sends one
    // friend request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendFrag target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgIcon = null;
    target.mName = null;
    target.mPost = null;
    target.mCompany = null;
    target.mEditContent = null;
    target.mCbxLook = null;
    target.mRttSend = null;

    // Removing the listener drops its reference to the fragment, so the view cannot call
    // onViewClicked after unbinding.
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
