/*
 * ButterKnife binder for SetQuotaFragment: the constructor looks up each annotated view in the
 * inflated layout and writes it into the fragment's fields, then routes clicks on the submit
 * button and the protocol link to onViewClicked. findRequiredView and findRequiredViewAsType throw
 * if an id is absent or has the wrong type, so the layout must contain every bound id. unbind
 * undoes all of it and must be called only once.
 */
package com.zalletia.hobay.function.application.familyBuy.opening;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.view.CustomEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class SetQuotaFragment_ViewBinding implements Unbinder {
    private SetQuotaFragment target;

    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View submitView;
    private View protocolView;

    @UiThread
    public SetQuotaFragment_ViewBinding(SetQuotaFragment target, View source) {
        this.target = target;

        View view;
        target.mIvLeftAvatar = Utils.findRequiredViewAsType(source, R.id.iv_left_avatar, "field 'mIvLeftAvatar'", CircleImageView.class);
        target.mIvRightAvatar = Utils.findRequiredViewAsType(source, R.id.iv_right_avatar, "field 'mIvRightAvatar'", CircleImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
        target.mEtMonthQuota = Utils.findRequiredViewAsType(source, R.id.et_month_quota, "field 'mEtMonthQuota'", CustomEditText.class);
        target.mCbReadAndAccept = Utils.findRequiredViewAsType(source, R.id.cb_read_and_accept, "field 'mCbReadAndAccept'", CheckBox.class);
        // The submit button is both a field and a click target, so it is found once, cast for the
        // field and given a listener.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        submitView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The protocol link is not stored in a field; it only gets a click handler.
        view = Utils.findRequiredView(source, R.id.tv_hobay_protocol, "method 'onViewClicked'");
        protocolView = view;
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
        SetQuotaFragment target = this.target;
        // A second unbind finds target already cleared and throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvLeftAvatar = null;
        target.mIvRightAvatar = null;
        target.mTvTitle = null;
        target.mTvDes = null;
        target.mEtMonthQuota = null;
        target.mCbReadAndAccept = null;
        target.mBtnSubmit = null;

        // Listeners are removed so the views no longer call back into the fragment after
        // unbinding.
        submitView.setOnClickListener(null);
        submitView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
    }
}
