/*
 * Fills FriendDataFrag's view fields from the inflated layout and routes clicks on the phone, QR
 * image, shop entry, send-message and add-friend views to its onViewClicked. Each clickable view
 * is also kept in a field of this class so unbind can remove its listener. The constructor must
 * run on the UI thread with a layout that holds every listed id. unbind clears the fragment's
 * fields and the listeners, and may be called only once.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo;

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
import com.zalletia.hobay.function.huanBusiness.widget.MyTagFlowLayout;
import com.ruffian.library.widget.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Unbinder whose state is the target fragment plus the five views that carry listeners.
 */
public class FriendDataFrag_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private FriendDataFrag target;

    /**
     * Held only so unbind can detach the listener; the fragment's own field is nulled separately.
     */
    private View viewPhone;
    private View viewImgCode;
    private View viewInto;
    private View viewSendMessage;
    private View viewAddFriend;

    @UiThread
    public FriendDataFrag_ViewBinding(final FriendDataFrag target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type, so the layout must hold every id bound here.
        target.mLlNeed = Utils.findRequiredViewAsType(source, R.id.ll_need, "field 'mLlNeed'", LinearLayout.class);
        target.mLlRroduct = Utils.findRequiredViewAsType(source, R.id.ll_rroduct, "field 'mLlRroduct'", LinearLayout.class);
        target.mIconEnterprise = Utils.findRequiredViewAsType(source, R.id.icon_enterprise, "field 'mIconEnterprise'", ImageView.class);
        target.mIconReputation = Utils.findRequiredViewAsType(source, R.id.icon_reputation, "field 'mIconReputation'", ImageView.class);
        target.mIconVip = Utils.findRequiredViewAsType(source, R.id.icon_vip, "field 'mIconVip'", ImageView.class);
        target.mCompany = Utils.findRequiredViewAsType(source, R.id.company, "field 'mCompany'", TextView.class);
        // Clickable views are looked up once, cast into the field, then given a listener; the
        // description string names both the field and the method for the error message.
        view = Utils.findRequiredView(source, R.id.phone, "field 'mPhone' and method 'onViewClicked'");
        target.mPhone = Utils.castView(view, R.id.phone, "field 'mPhone'", TextView.class);
        viewPhone = view;
        // ButterKnife's debouncing listener drops a click that follows another too quickly, on top
        // of the fragment's own RapidClickGuard check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same method, which picks its branch by the view id.
                target.onViewClicked(p0);
            }
        });
        target.mRcyProduct = Utils.findRequiredViewAsType(source, R.id.rcy_product, "field 'mRcyProduct'", RecyclerView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mPost = Utils.findRequiredViewAsType(source, R.id.post, "field 'mPost'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_code, "field 'mImgCode' and method 'onViewClicked'");
        target.mImgCode = Utils.castView(view, R.id.img_code, "field 'mImgCode'", ImageView.class);
        viewImgCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", CircleImageView.class);
        // mTvLookAll and mMore get no listener here; the fragment sets mMore's click handler
        // itself in initData.
        target.mTvLookAll = Utils.findRequiredViewAsType(source, R.id.tv_look_all, "field 'mTvLookAll'", TextView.class);
        view = Utils.findRequiredView(source, R.id.into, "field 'mInto' and method 'onViewClicked'");
        target.mInto = Utils.castView(view, R.id.into, "field 'mInto'", TextView.class);
        viewInto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_message, "field 'mSendMessage' and method 'onViewClicked'");
        target.mSendMessage = Utils.castView(view, R.id.send_message, "field 'mSendMessage'", RTextView.class);
        viewSendMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_friend, "field 'mAddFriend' and method 'onViewClicked'");
        target.mAddFriend = Utils.castView(view, R.id.add_friend, "field 'mAddFriend'", RTextView.class);
        viewAddFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIdFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mIdFlowlayout'", MyTagFlowLayout.class);
        target.mMore = Utils.findRequiredViewAsType(source, R.id.more, "field 'mMore'", LinearLayout.class);
        target.mIconCompanyCertity = Utils.findRequiredViewAsType(source, R.id.icon_companyCertity, "field 'mIconCompanyCertity'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendDataFrag target = this.target;
        // A null target means unbind already ran, so a second call throws rather than passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so the check above catches any later call.
        this.target = null;

        // Nulling the fields drops the fragment's references to the view tree, so the fragment
        // must not touch these views after unbind.
        target.mLlNeed = null;
        target.mLlRroduct = null;
        target.mIconEnterprise = null;
        target.mIconReputation = null;
        target.mIconVip = null;
        target.mCompany = null;
        target.mPhone = null;
        target.mRcyProduct = null;
        target.mName = null;
        target.mPost = null;
        target.mAddress = null;
        target.mImgCode = null;
        target.mImgIcon = null;
        target.mTvLookAll = null;
        target.mInto = null;
        target.mSendMessage = null;
        target.mAddFriend = null;
        target.mIdFlowlayout = null;
        target.mMore = null;
        target.mIconCompanyCertity = null;

        // Listeners are removed so the views no longer hold the anonymous classes, which reference
        // the fragment.
        viewPhone.setOnClickListener(null);
        viewPhone = null;
        viewImgCode.setOnClickListener(null);
        viewImgCode = null;
        viewInto.setOnClickListener(null);
        viewInto = null;
        viewSendMessage.setOnClickListener(null);
        viewSendMessage = null;
        viewAddFriend.setOnClickListener(null);
        viewAddFriend = null;
    }
}
