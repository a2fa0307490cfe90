/*
 * Connects the fragment's annotated fields and click handler to the views of its inflated layout.
 * The constructor looks up each view by id, fails if a required one is missing or of the wrong
 * type, and assigns it to the fragment. Clicks on the city field, logo, map icon, delete icon and
 * submit button are routed to onViewClicked through debouncing listeners. References to those
 * clickable views are kept so that unbind can detach their listeners; unbind also clears the
 * fragment's view fields and may run only once.
 */
package com.zalletia.hobay.function.application.associationManager.recruitMember.completeAssInfo;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.view.CustomEditText;

public class CompleteAssociationInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private CompleteAssociationInfoFragment target;

    /**
     * Clickable views held only so unbind can remove their listeners.
     */
    private View viewEtCity;
    private View viewIvAssociationLogo;
    private View viewIvMap;
    private View viewIvDeleteAddress;
    private View viewTvSubmit;

    @UiThread
    public CompleteAssociationInfoFragment_ViewBinding(final CompleteAssociationInfoFragment target, View source) {
        this.target = target;

        View view;
        target.etAssociationName = Utils.findRequiredViewAsType(source, R.id.et_association_name, "field 'etAssociationName'", CustomEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_association_logo, "field 'ivAssociationLogo' and method 'onViewClicked'");
        target.ivAssociationLogo = Utils.castView(view, R.id.iv_association_logo, "field 'ivAssociationLogo'", ImageView.class);
        viewIvAssociationLogo = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding the view to
        // onViewClicked, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        target.etOffceNumber = Utils.findRequiredViewAsType(source, R.id.et_offce_number, "field 'etOffceNumber'", CustomEditText.class);
        target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", CustomEditText.class);
        view = Utils.findRequiredView(source, R.id.et_city, "field 'mEtCity' and method 'onViewClicked'");
        target.mEtCity = Utils.castView(view, R.id.et_city, "field 'mEtCity'", CustomEditText.class);
        viewEtCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_map, "field 'ivMap' and method 'onViewClicked'");
        target.ivMap = Utils.castView(view, R.id.iv_map, "field 'ivMap'", ImageView.class);
        viewIvMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_address, "field 'ivDeleteAddress' and method 'onViewClicked'");
        target.ivDeleteAddress = Utils.castView(view, R.id.iv_delete_address, "field 'ivDeleteAddress'", ImageView.class);
        viewIvDeleteAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", CustomEditText.class);
        target.etAssociationIntroduce = Utils.findRequiredViewAsType(source, R.id.et_association_introduce, "field 'etAssociationIntroduce'", CustomEditText.class);
        // The submit button has no field in the fragment, so only its listener and local reference
        // are kept.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        viewTvSubmit = view;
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

        // Throws on a second call. Otherwise it nulls the fragment's view fields and then removes
        // each listener, so neither side keeps the other reachable after the view is gone.
        // Subclasses overriding this must call super.
        CompleteAssociationInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAssociationName = null;
        target.ivAssociationLogo = null;
        target.etOffceNumber = null;
        target.etUrl = null;
        target.mEtCity = null;
        target.ivMap = null;
        target.ivDeleteAddress = null;
        target.mEtAddress = null;
        target.etAssociationIntroduce = null;

        viewEtCity.setOnClickListener(null);
        viewEtCity = null;
        viewIvAssociationLogo.setOnClickListener(null);
        viewIvAssociationLogo = null;
        viewIvMap.setOnClickListener(null);
        viewIvMap = null;
        viewIvDeleteAddress.setOnClickListener(null);
        viewIvDeleteAddress = null;
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
    }
}
