/*
 * Connects FriendsApplyFrag's annotated fields to the views in its inflated layout and routes
 * clicks on the code, refuse and accept views to onViewClicked. The constructor performs all
 * lookups at once when the fragment's view is bound. unbind reverses every assignment and removes
 * the listeners. Each instance binds one target exactly once and can be unbound only once.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendsApplyFrag_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private FriendsApplyFrag target;

    /**
     * The three clickable views are kept only so that unbind can detach their listeners.
     */
    private View acceptView;
    private View codeView;
    private View refuseView;

    /**
     * Butter Knife's required lookups throw IllegalStateException if a view id is missing from the
     * layout or has a different type, so a layout change that drops any of these ids fails here at
     * bind time.
     */
    @UiThread
    public FriendsApplyFrag_ViewBinding(final FriendsApplyFrag target, View source) {
        this.target = target;

        View view;
        target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
        target.mPosition = Utils.findRequiredViewAsType(source, R.id.position, "field 'mPosition'", TextView.class);
        target.mCompany = Utils.findRequiredViewAsType(source, R.id.company, "field 'mCompany'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
        // Clickable views are looked up once and then cast, because the same view serves both as
        // the field and as the click source.
        view = Utils.findRequiredView(source, R.id.code, "field 'mCode' and method 'onViewClicked'");
        target.mCode = Utils.castView(view, R.id.code, "field 'mCode'", ImageView.class);
        codeView = view;
        // Butter Knife's debouncing listener drops a further click that comes before the previous
        // one has been processed, so fast double taps reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mHeadPortrait = Utils.findRequiredViewAsType(source, R.id.headPortrait, "field 'mHeadPortrait'", CircleImageView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
        target.mCbxLook = Utils.findRequiredViewAsType(source, R.id.cbx_look, "field 'mCbxLook'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.refuse, "field 'mRefuse' and method 'onViewClicked'");
        target.mRefuse = Utils.castView(view, R.id.refuse, "field 'mRefuse'", TextView.class);
        refuseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.accept, "field 'mAccept' and method 'onViewClicked'");
        target.mAccept = Utils.castView(view, R.id.accept, "field 'mAccept'", TextView.class);
        acceptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEnd = Utils.findRequiredViewAsType(source, R.id.end, "field 'mEnd'", TextView.class);
        target.mIconEnterprise = Utils.findRequiredViewAsType(source, R.id.icon_enterprise, "field 'mIconEnterprise'", ImageView.class);
        target.mIconReputation = Utils.findRequiredViewAsType(source, R.id.icon_reputation, "field 'mIconReputation'", ImageView.class);
        target.mIconVip = Utils.findRequiredViewAsType(source, R.id.icon_vip, "field 'mIconVip'", ImageView.class);
        target.mLl2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'mLl2'", LinearLayout.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        target.mIconCompanyCertity = Utils.findRequiredViewAsType(source, R.id.icon_companyCertity, "field 'mIconCompanyCertity'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendsApplyFrag target = this.target;
        // A second unbind, or one after the bindings are cleared, fails instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the view references the fragment would otherwise hold after
        // its view is destroyed.
        target.mNickname = null;
        target.mPosition = null;
        target.mCompany = null;
        target.mPhone = null;
        target.mAddress = null;
        target.mCode = null;
        target.mHeadPortrait = null;
        target.mContent = null;
        target.mCbxLook = null;
        target.mRefuse = null;
        target.mAccept = null;
        target.mEnd = null;
        target.mIconEnterprise = null;
        target.mIconReputation = null;
        target.mIconVip = null;
        target.mLl2 = null;
        target.mLlContent = null;
        target.mIconCompanyCertity = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the fragment.
        codeView.setOnClickListener(null);
        codeView = null;
        refuseView.setOnClickListener(null);
        refuseView = null;
        acceptView.setOnClickListener(null);
        acceptView = null;
    }
}
