/*
 * Shows the avatar, name and phone of a found user and, on a button tap, asks InviteStaffPresenter
 * to invite that phone. After the invite it shows a success page and closes. start puts the user
 * info in the arguments, initViews reads it back and stores the phone, and the click handler sends
 * that stored phone.
 */
package com.zalletia.hobay.function.application.staffManage.invite;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.user.RspUserInfo;
import com.zalletia.hobay.function.me.accountsetting.accountsafety.SuccessFragment;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class InviteStaffFragment extends BaseFragment implements InviteStaffContract.View2 {

    public static final String ARG_USER_INFO = "args_user_info";

    @BindView(R.id.iv_header)
    CircleImageView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_number)
    TextView mTvNumber;

    private InviteStaffPresenter presenter;
    private String phone;

    public static void start(BaseActivity activity, RspUserInfo bean) {
        if (bean == null) {
            ToastUtils.showToast("获取数据出错, 请重试");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_USER_INFO, bean);
        activity.openFragment(activity.getString(R.string.invite_staff), InviteStaffFragment.class, bundle);
    }

    @Override
    public BasePresenter createPresenter() {
        // The typed reference is kept because the click handler needs inviteByPhone, which the
        // BasePresenter return type does not expose.
        this.presenter = new InviteStaffPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_invite_staff;
    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void initViews() {
        Bundle args = getArguments();
        // Without arguments the views stay blank and phone stays null. A present bundle is assumed
        // to hold the bean, since bean is used without a null check.
        if (args == null) return;
        RspUserInfo bean = args.getParcelable(ARG_USER_INFO);
        ImageLoader.load(mIvHeader, bean.headPortrait);
        mTvName.setText(bean.getName());
        this.phone = bean.phone;
        mTvNumber.setText(phone);
    }

    @OnClick(R.id.btn_invite)
    public void onViewClicked() {
        // When RapidClickGuard reports a rapid click, the tap is dropped so a double tap does not
        // send two invitations.
        if (RapidClickGuard.getInstance().isRapidClick()) return;

        presenter.inviteByPhone(phone);
    }

    @Override
    public void onInviteSent() {
        // Runs only after the invite request succeeds. The success page is opened before the
        // hosting activity is finished.
        SuccessFragment.showWithSubTitle(activity, getString(R.string.invite_already_send), "请尽快联系对方登录示例App接受邀请");
        finishActivity();
    }
}
