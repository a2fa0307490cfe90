/*
 * Connects the debt-writing fragment's fields to views found under a given root view, and sends
 * clicks on the submit button and the protocol text to the fragment's onViewClicked. The
 * constructor looks up every view at once, and each required lookup fails if the id is absent or
 * the view has the wrong type. The two clickable views are kept so unbind can detach their
 * listeners. unbind clears the fragment's view fields and listeners, and a second call throws.
 */
package com.zalletia.hobay.function.application.debt.debtSmall;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.view.CustomEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class WriteDebtFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private WriteDebtFragment target;

    /**
     * Kept only so unbind can remove the listeners set here; the fragment's own fields are nulled
     * separately.
     */
    private View submitView;
    private View protocolView;

    @UiThread
    public WriteDebtFragment_ViewBinding(final WriteDebtFragment target, View source) {
        this.target = target;

        View view;
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
        target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
        target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
        target.mEtHowMuch = Utils.findRequiredViewAsType(source, R.id.et_how_much, "field 'mEtHowMuch'", CustomEditText.class);
        target.mEtSayWhat = Utils.findRequiredViewAsType(source, R.id.et_say_what, "field 'mEtSayWhat'", CustomEditText.class);
        target.mCbReadAndAccept = Utils.findRequiredViewAsType(source, R.id.cb_read_and_accept, "field 'mCbReadAndAccept'", CheckBox.class);
        target.mTvHowMuch = Utils.findRequiredViewAsType(source, R.id.tv_how_much, "field 'mTvHowMuch'", TextView.class);
        target.mTvSayWhat = Utils.findRequiredViewAsType(source, R.id.tv_say_what, "field 'mTvSayWhat'", TextView.class);
        // Submit and protocol are first found as plain views so the same instance gets both the
        // typed field and the debounced listener; both listeners forward to the one onViewClicked,
        // which must tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvBottomTips = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tips, "field 'mTvBottomTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_hobay_protocol, "field 'mTvHobayProtocol' and method 'onViewClicked'");
        target.mTvHobayProtocol = Utils.castView(view, R.id.tv_hobay_protocol, "field 'mTvHobayProtocol'", TextView.class);
        protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.view515 = Utils.findRequiredViewAsType(source, R.id.iv_activity_start, "field 'view515'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WriteDebtFragment target = this.target;
        // Copying target into a local before nulling the field lets the rest of the method clear
        // the fragment's fields after the binding has marked itself cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAvatar = null;
        target.mTvUsername = null;
        target.mTvPhoneNum = null;
        target.mEtHowMuch = null;
        target.mEtSayWhat = null;
        target.mCbReadAndAccept = null;
        target.mTvHowMuch = null;
        target.mTvSayWhat = null;
        target.mBtnSubmit = null;
        target.mTvBottomTips = null;
        target.mTvHobayProtocol = null;
        target.view515 = null;

        // Removing the listeners drops the anonymous objects that hold the final target reference,
        // so the views no longer lead back to the fragment.
        submitView.setOnClickListener(null);
        submitView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
    }
}
