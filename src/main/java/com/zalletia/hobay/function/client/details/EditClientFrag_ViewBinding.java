/*
 * Binds the edit-client fragment's views to its fields. The constructor looks up each view by id
 * in the source layout, casts it into the matching field on the target fragment, and for the nine
 * clickable views sends clicks through a debouncing listener to target.onViewClicked. It keeps the
 * clickable views in its own fields so that unbind can detach their listeners later. Build one
 * binding per inflated layout and call unbind exactly once; after that the fragment's view fields
 * are null.
 */
package com.zalletia.hobay.function.client.details;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.ruffian.library.widget.RTextView;

public class EditClientFrag_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views. unbind sets it to null, and the null also marks the
   * binding as already cleared.
   */
  private EditClientFrag target;

  /**
   * References to the clickable views are kept only so that unbind can remove their click
   * listeners. Views with no listener, such as tv_name, get no field here.
   */
  private View addImageView;

  private View editNameView;

  private View editPhoneView;

  private View editCompanyView;

  private View positionView;

  private View selectAddressView;

  private View editAddressView;

  private View saveView;

  private View imgCardView;

  @UiThread
  public EditClientFrag_ViewBinding(final EditClientFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails fast when the id is missing from source. Its description string names
    // the field and method, so the error message shows which binding broke.
    view = Utils.findRequiredView(source, R.id.add_image, "field 'mAddImage' and method 'onViewClicked'");
    // castView checks the found view against TextView. A layout that uses some other widget type
    // for add_image fails here instead of at first use.
    target.mAddImage = Utils.castView(view, R.id.add_image, "field 'mAddImage'", TextView.class);
    addImageView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run. This stops a double tap from calling onViewClicked twice in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only label: it is bound in one step and gets no listener or saved reference.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_name, "field 'mEditName' and method 'onViewClicked'");
    target.mEditName = Utils.castView(view, R.id.edit_name, "field 'mEditName'", EditText.class);
    editNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_phone, "field 'mEditPhone' and method 'onViewClicked'");
    target.mEditPhone = Utils.castView(view, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    editPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_company, "field 'mEditCompany' and method 'onViewClicked'");
    target.mEditCompany = Utils.castView(view, R.id.edit_company, "field 'mEditCompany'", EditText.class);
    editCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.position, "field 'mPosition' and method 'onViewClicked'");
    target.mPosition = Utils.castView(view, R.id.position, "field 'mPosition'", EditText.class);
    positionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_address, "field 'mSelectAddress' and method 'onViewClicked'");
    target.mSelectAddress = Utils.castView(view, R.id.select_address, "field 'mSelectAddress'", TextView.class);
    selectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_address, "field 'mEditAddress' and method 'onViewClicked'");
    target.mEditAddress = Utils.castView(view, R.id.edit_address, "field 'mEditAddress'", EditText.class);
    editAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The save button is bound as RTextView rather than a plain TextView. The fragment's mSave
    // field must have a compatible type, or castView fails.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mSave' and method 'onViewClicked'");
    target.mSave = Utils.castView(view, R.id.btn_ok, "field 'mSave'", RTextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_card, "field 'mImgCard' and method 'onViewClicked'");
    target.mImgCard = Utils.castView(view, R.id.img_card, "field 'mImgCard'", ImageView.class);
    imgCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the fragment's view references. A second call finds target already null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditClientFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so a repeated unbind is caught by the
    // check above.
    this.target = null;

    target.mAddImage = null;
    target.mTvName = null;
    target.mEditName = null;
    target.mTvPhone = null;
    target.mEditPhone = null;
    target.mTvCompany = null;
    target.mEditCompany = null;
    target.mPosition = null;
    target.mSelectAddress = null;
    target.mEditAddress = null;
    target.mSave = null;
    target.mImgCard = null;

    // Each anonymous listener captured the final target parameter. Clearing this.target alone
    // would leave the fragment reachable through the views, so every listener is removed here.
    addImageView.setOnClickListener(null);
    addImageView = null;
    editNameView.setOnClickListener(null);
    editNameView = null;
    editPhoneView.setOnClickListener(null);
    editPhoneView = null;
    editCompanyView.setOnClickListener(null);
    editCompanyView = null;
    positionView.setOnClickListener(null);
    positionView = null;
    selectAddressView.setOnClickListener(null);
    selectAddressView = null;
    editAddressView.setOnClickListener(null);
    editAddressView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    imgCardView.setOnClickListener(null);
    imgCardView = null;
  }
}
