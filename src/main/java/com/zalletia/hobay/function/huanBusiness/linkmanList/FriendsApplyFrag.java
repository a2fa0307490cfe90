/*
 * Shows the profile of a user who sent a friend request and lets the current user accept or refuse
 * it. initView reads the applicant's id and status from the arguments, and reload asks the
 * presenter for that user's data. The results come back through showFriendInfo and showError,
 * which fill the layout. A click on accept or refuse sends the decision together with the checkbox
 * choice. showMessage then swaps the buttons for a status label and opens the profile page after
 * an accept.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.HuanBusiness.FriendsInfoResp;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag;
import com.zalletia.hobay.utils.CryptoUtils;
import com.zalletia.hobay.utils.ViewExtKt;
import com.zalletia.hobay.utils.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 好友申请：展示对方资料，可同意或拒绝
 */

public class FriendsApplyFrag extends BaseFragment implements FriendInfoContract.FriendInfoView {

    /**
     * Argument key for the applicant's id. initView reads it and NewFriendsFrag writes it, so both
     * sides must use this constant.
     */
    public static final String ARG_OTHER_USER_ID = "otherUserId";

    @BindView(R.id.nickname)
    TextView mNickname;
    @BindView(R.id.icon_vip)
    ImageView mIconVip;
    @BindView(R.id.icon_enterprise)
    ImageView mIconEnterprise;
    @BindView(R.id.icon_reputation)
    ImageView mIconReputation;

    @BindView(R.id.phone)
    TextView mPhone;

    /**
     * userId is copied from the loaded profile in showFriendInfo and used later by showMessage;
     * friendUserId comes from the arguments and is the id sent with every presenter request.
     */
    private long userId;
    private long friendUserId;
    @BindView(R.id.headPortrait)
    CircleImageView mHeadPortrait;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.cbx_look)
    CheckBox mCbxLook;
    @BindView(R.id.refuse)
    TextView mRefuse;

    @BindView(R.id.position)
    TextView mPosition;
    @BindView(R.id.accept)
    TextView mAccept;
    @BindView(R.id.end)
    TextView mEnd;
    @BindView(R.id.company)
    TextView mCompany;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.code)
    ImageView mCode;
    @BindView(R.id.ll2)
    LinearLayout mLl2;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.icon_companyCertity)
    ImageView mIconCompanyCertity;

    /**
     * Recomputed from the checkbox on every click: "1" when it is ticked, "2" when it is not.
     */
    private String applyAction;
    /**
     * Holds the last decoded QR image so it stays referenced while mCode displays it.
     */
    private Bitmap qrBitmap;
    private LinkmanDetailPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.frag_friend_apply;
    }

    @Override
    public void initView() {
        Bundle bundle = this.getArguments();
        // Ticked by default, so a click sends applyAction "1" unless the user unticks the box
        // first.
        mCbxLook.setChecked(true);

        if (bundle != null) {
            friendUserId = bundle.getLong(ARG_OTHER_USER_ID);

            int friendStatus = bundle.getInt("args_friend_status");
            // Status 2 means the request is already handled: both buttons are hidden and only the
            // end label shows. Any other status, or a missing bundle, keeps the buttons.
            if (friendStatus == 2) {
                mRefuse.setVisibility(View.GONE);
                mAccept.setVisibility(View.GONE);
                mEnd.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void reload() {
        // Fires two independent requests for the same user: one with the id encrypted as a string,
        // one with the raw id. Their replies arrive through the view callbacks in whatever order
        // they complete.
        presenter.searchFriend(CryptoUtils.encrypt(String.valueOf(friendUserId), "ENCRYPTION_KEY_PLACEHOLDER"));
        presenter.fetchFriendInfo(friendUserId);
    }

    @OnClick({R.id.code, R.id.refuse, R.id.accept})
    public void onViewClicked(View view) {
        // Read at click time, so the box state at the moment of the click is what gets sent.
        if (mCbxLook.isChecked()) {
            applyAction = "1";
        } else {
            applyAction = "2";
        }
        switch (view.getId()) {
            case R.id.accept://同意申请
                // The third argument carries the decision: "1" for accept here, "2" for refuse
                // below. Both send the same applyAction taken from the checkbox.
                presenter.sendFriendRequest(friendUserId, applyAction, "1");
                break;
            case R.id.code://查看二维码
                break;
            case R.id.refuse://拒绝申请
                presenter.sendFriendRequest(friendUserId, applyAction, "2");
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showFriendInfo(FriendsInfoResp friendInfo) {
        // Stored so that showMessage can open this user's profile once the accept reply arrives.
        userId = friendInfo.userId;

        mNickname.setText(friendInfo.nickname);
        // An empty or null company name hides the field entirely instead of showing a blank line.
        if (TextUtils.isEmpty(friendInfo.companyName)) {
            mCompany.setVisibility(View.GONE);
        } else {
            mCompany.setVisibility(View.VISIBLE);
            mCompany.setText(friendInfo.companyName);
        }
        if (!TextUtils.isEmpty(friendInfo.position)) {
            // The position is wrapped in parentheses, for example "Manager" becomes "(Manager)".
            // An empty value leaves the text as it was.
            mPosition.setText("(" + friendInfo.position + ")");
        }

        mAddress.setText(friendInfo.location);
        mPhone.setText(friendInfo.phone);
        ImageLoader.load(mHeadPortrait, friendInfo.headPortrait);

        if (!TextUtils.isEmpty(friendInfo.qrCode)) {
            // The QR decode is posted to the UI thread because it ends by setting an image on
            // mCode.
            getActivity2().runOnUiThread(() -> showQrCode(friendInfo));
        }

        // Starts as the level-1 icon, so a creditLevel outside 1–5 shows the same icon as level 1.
        int showCreditIcon = R.drawable.ic_credit_cha;
        switch (friendInfo.creditLevel) {
            case 1:
                showCreditIcon = R.drawable.ic_credit_cha;
                break;
            case 2:
                showCreditIcon = R.drawable.ic_credit_zhong_deng;
                break;
            case 3:
                showCreditIcon = R.drawable.ic_credit_liang_hao;
                break;
            case 4:
                showCreditIcon = R.drawable.ic_credit_you_xiu;
                break;
            case 5:
                showCreditIcon = R.drawable.ic_credit_ji_hao;
                break;
        }
        //신용도 아이콘
        if (friendInfo.companyCertity == 1 && friendInfo.personCertify == 1) {
            // The credit icon shows only when both certification flags equal 1. For example,
            // companyCertity 1 with personCertify 0 hides it.
            ViewExtKt.setGone(false, mIconReputation);
            mIconReputation.setImageResource(showCreditIcon);
        } else {
            ViewExtKt.setGone(true, mIconReputation);
        }
        //기업인증 아이콘
        if (friendInfo.companyCertity == 1) {
            ViewExtKt.setGone(false, mIconCompanyCertity);
            mIconCompanyCertity.setImageResource(R.drawable.ic_auth_icon_company);
        } else {
            ViewExtKt.setGone(true, mIconCompanyCertity);
        }
        //개인인증 아이콘
        if (friendInfo.personCertify == 1) {
            ViewExtKt.setGone(false, mIconEnterprise);
            mIconEnterprise.setImageResource(R.drawable.ic_auth_icon_personal);
        } else {
            ViewExtKt.setGone(true, mIconEnterprise);
        }

        // gradeId values 1 to 5 each pick one VIP drawable.
        switch (friendInfo.gradeId) {
            case 1:
                mIconVip.setImageResource(R.drawable.ic_vip_level_normal);
                break;
            case 2:
                mIconVip.setImageResource(R.drawable.ic_vip_level_bai_yiing);
                break;
            case 3:
                mIconVip.setImageResource(R.drawable.ic_vip_level_huang_jin);
                break;
            case 4:
                mIconVip.setImageResource(R.drawable.ic_vip_level_bojin);
                break;
            case 5:
                mIconVip.setImageResource(R.drawable.ic_vip_level_zhuan_shi);
                break;
            default:
                // Any grade outside 1–5, including 0, hides the VIP icon.
                ViewExtKt.setGone(true, mIconVip);
                break;
        }
    }


    private void showQrCode(FriendsInfoResp friendInfo) {
        // qrCode is expected to be Base64-encoded image bytes. Base64.decode throws
        // IllegalArgumentException on malformed input, and decodeByteArray returns null for bytes
        // it cannot read, which leaves mCode with no image.
        byte[] buffer = Base64.decode(friendInfo.qrCode, Base64.DEFAULT);
        qrBitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
        mCode.setImageBitmap(qrBitmap);
    }

    @Override
    public void showError(String userId) {
        // The parameter is shown as text in the content row, and the row is visible only when that
        // text is not empty.
        if (TextUtils.isEmpty(userId)) {
            mLlContent.setVisibility(View.GONE);
        } else {
            mLlContent.setVisibility(View.VISIBLE);
            mContent.setText(userId);
        }
    }

    @Override
    public void showMessage(String message) {
        // 1同意添加这个好友；2拒绝添加这个好友
        mRefuse.setVisibility(View.GONE);
        mAccept.setVisibility(View.GONE);

        // "1" means accepted: the label stays visible and the profile page opens with the userId
        // set by showFriendInfo, or with friendUserId if that callback has not run. Any other value
        // shows the refusal text.
        if (message.equals("1")) {
            mEnd.setVisibility(View.VISIBLE);
            FriendDataFrag.start(Long.valueOf(userId != 0 ? userId : friendUserId), activity);
        } else {
            mEnd.setText("\u597d\u53cb\u8bf7\u6c42\u5df2\u62d2\u7edd");
            mEnd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Kept as a typed field so that reload and onViewClicked can call LinkmanDetailPresenter
        // methods. attachView links its replies back to this fragment.
        presenter = new LinkmanDetailPresenter();
        presenter.attachView(this);
        return presenter;
    }
}
