/*
 * Add-friend page. start packs a contact's name, post, company, avatar and user id into arguments
 * and opens this fragment, and initView shows them. The send button posts a request through
 * AddFriendPresenter with a view-permission flag taken from the checkbox and the typed message. A
 * successful reply shows a toast and closes the activity.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.HuanBusiness.AddFriendResp;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.ruffian.library.widget.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddFriendFrag extends BaseFragment implements AddFriendContract.AddFriendView {

    @BindView(R.id.img_icon)
    CircleImageView mImgIcon;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.post)
    TextView mPost;
    @BindView(R.id.company)
    TextView mCompany;
    @BindView(R.id.edit_content)
    EditText mEditContent;
    @BindView(R.id.cbx_look)
    CheckBox mCbxLook;
    @BindView(R.id.rtt_send)
    RTextView mRttSend;
    Unbinder unbinder;

    private AddFriendPresenter presenter;
    private long otherUserId;

    public static void start(BaseActivity activity, String name, String post, String company, String img, long otherUserId) {
        // Returns without opening when the activity reports it cannot open another page.
        if (!activity.isAvailable()) return;
        Bundle bundle = new Bundle();
        // These keys must match the getString and getLong calls in initView.
        bundle.putString("name", name);
        bundle.putString("post", post);
        bundle.putString("company", company);
        bundle.putString("img", img);
        bundle.putLong("otherUserId", otherUserId);
        activity.openFragment("添加好友", AddFriendFrag.class, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_add_friend;
    }

    @Override
    @SuppressLint(value = "SetTextI18n")
    public void initView() {
        Bundle bundle = getArguments();
        assert bundle != null;
        String name = bundle.getString("name");
        String post = bundle.getString("post");
        String company = bundle.getString("company");
        String img = bundle.getString("img");
        // Kept in a field because onViewClicked sends it later; getLong gives 0 if the key is
        // missing.
        otherUserId = bundle.getLong("otherUserId");
        ImageLoader.load(mImgIcon, img);
        mName.setText(name);
        // A post such as "Manager" shows as "(Manager)"; a null or empty post leaves mPost
        // untouched.
        if (!TextUtils.isEmpty(post)) {
            mPost.setText("(" + post + ")");
        }
        mCompany.setText(company);
        mCbxLook.setChecked(true);
    }

    private int lookType;  //是否可查看 1可看 2不可看

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can clear the bound views; unbinding twice throws.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.rtt_send)
    public void onViewClicked() {
        // The checkbox is read at send time, so its last state wins; it starts checked from
        // initView.
        if (mCbxLook.isChecked()) {
            lookType = 1;
        } else {
            lookType = 2;
        }
        // The message goes as typed, even when empty.
        presenter.addFriend(otherUserId, lookType, mEditContent.getText().toString());
    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new AddFriendPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showAddFriendResult(AddFriendResp r) {
        ToastUtils.showToast("发送请求成功!");
        finishActivity();
    }
}
