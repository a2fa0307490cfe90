/*
 * Shows another user's profile page. initData reads the user id from the arguments, encrypts it,
 * and wires the product grid and the need-tag flow layout. initEvents then asks presenter81 for
 * the profile and the QR bitmap, which arrive in showFriendInfo and showQrCode. showFriendInfo
 * caches the response in friendInfo and relation, and onViewClicked reads those to gate the
 * add-friend, chat, dial and shop actions. An RxBus subscription on code 25, posted by MoreFrag
 * after its delete call, reloads the profile, and the "更多" menu entry opens MoreFrag with the raw
 * user id.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.data.response.HuanBusiness.FriendsInfoResp;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.huanBusiness.widget.MyTagFlowLayout;
import com.zalletia.hobay.function.huanBusiness.widget.QrCodeDialog;
import com.zalletia.hobay.function.huanBusiness.widget.TagAdapter2;
import com.zalletia.hobay.function.shop2.ShopHomeAct;
import com.zalletia.hobay.utils.CryptoUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.ViewExtKt;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.ruffian.library.widget.RTextView;
import com.zhy.view.flowlayout.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友资料（个人资料）
 */
public class FriendDataFrag extends BaseFragment implements CommonActivity.OnMenuRightClickListener, FriendInfoContract.FriendInfoView {

    /**
     * Raw id from the arguments; the shop page and MoreFrag get this value, while profile requests
     * use encodedUserId.
     */
    private long userId; // 用户id
    @BindView(R.id.company)
    TextView mCompany;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.rcy_product)
    RecyclerView mRcyProduct;
    @BindView(R.id.icon_reputation)
    ImageView mIconReputation;
    @BindView(R.id.icon_vip)
    ImageView mIconVip;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.post)
    TextView mPost;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.img_code)
    ImageView mImgCode;
    @BindView(R.id.img_icon)
    CircleImageView mImgIcon;
    @BindView(R.id.ll_need)
    LinearLayout mLlNeed;
    /**
     * Menu text view handed in through bindMoreView rather than ButterKnife; showFriendInfo sets
     * its text and visibility by friendship.
     */
    TextView moreView; // 更多

    @BindView(R.id.ll_rroduct)
    LinearLayout mLlRroduct;
    @BindView(R.id.icon_enterprise)
    ImageView mIconEnterprise;
    @BindView(R.id.into)
    TextView mInto;
    @BindView(R.id.send_message)
    RTextView mSendMessage;
    @BindView(R.id.add_friend)
    RTextView mAddFriend;
    /**
     * Last profile received; onViewClicked refuses every action while it is still null.
     */
    FriendsInfoResp friendInfo; // 用户信息
    /**
     * Copy of friendInfo.isRelation, where 1 means friend; the dial action checks it together with
     * isLookPhone.
     */
    int relation; // 关系
    @BindView(R.id.icon_companyCertity)
    ImageView mIconCompanyCertity;

    /**
     * Opens the page as a plain profile view, so sending a message always starts ChatAct.
     */
    public static void start(Long userId, Context context) {
        start(userId, context, false);
    }

    public static void start(Long userId, Context context, boolean fromChatAct) {
        // The null test comes first so the -1 comparison never unboxes a null Long; either value
        // opens nothing.
        if (userId == null || userId == -1) {
            return;
        }
        Bundle bundle = new Bundle();
        // Read back in onViewClicked: when true, "send message" closes this page instead of
        // opening another chat.
        bundle.putBoolean("args_from_chat_act", fromChatAct);
        bundle.putLong("args_user_id", userId);
        CommonActivity.start(context, "个人资料", FriendDataFrag.class, bundle);
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        assert arguments != null;
        userId = arguments.getLong("args_user_id");
        // The id is encrypted with a fixed key before any request; initEvents and onEventReceived
        // both send this encoded form, so it must be set here first.
        encodedUserId = CryptoUtils.encrypt(String.valueOf(userId), "ENCRYPTION_KEY_PLACEHOLDER");
        //商品列表数据
        productAdapter = new FriendProductAdapter();
        // Products are laid out three per row.
        mRcyProduct.setLayoutManager(new GridLayoutManager(getActivity2(), 3));
        mRcyProduct.setAdapter(productAdapter);
        //他人的标签总是一行
        mIdFlowlayout.setMaxLin(1);
        // The tag adapter keeps this same list, so showFriendInfo refills it in place and notifies
        // instead of replacing it.
        needTags = new ArrayList<>();
        tagAdapter = new TagAdapter2<String>(needTags) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                View view = LayoutInflater.from(getActivity2()).inflate(R.layout.item_head_purchase, null);
                ((RTextView) view.findViewById(R.id.tag)).setText(o);
                return view;
            }
        };
        mIdFlowlayout.setAdapter(tagAdapter); //需求适配器
        tagAdapter.setSelectedList(new int[]{0});// 默认点中第一个
        // The flow layout reports its line count after layout, and updateMoreVisibility uses that
        // count to show or hide the expand row.
        mIdFlowlayout.setOnFinishListener(this::updateMoreVisibility);
        mMore.setOnClickListener(v -> toggleLookAll(v));
        productAdapter.setOnItemClickListener((adapter, view, i) -> onProductItemClick(adapter, view, i));
    }

    /**
     * 更新“更多”按钮显示隐藏
     *
     * @param lines
     */
    private void updateMoreVisibility(int lines) {
        // Any reported count of one or more shows the row; zero hides it.
        if (lines >= 1) {
            mMore.setVisibility(View.VISIBLE);
        } else {
            mMore.setVisibility(View.GONE);
        }
    }

    /**
     * 切换显示状态
     */
    private void toggleLookAll(View v) {
        // A max line value of -1 means the full list is showing, so a click collapses to one line
        // with a down arrow; any other value expands to -1 with an up arrow.
        if (mIdFlowlayout.getMaxLin() == -1) {
            mIdFlowlayout.setMaxLin(1);
            mTvLookAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
        } else {
            mIdFlowlayout.setMaxLin(-1);
            mTvLookAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        }
    }

    @BindView(R.id.more)
    LinearLayout mMore;
    @BindView(R.id.tv_look_all)
    TextView mTvLookAll;

    /**
     * 商品列表点击
     */
    private void onProductItemClick(BaseQuickAdapter adapter, View view, int i) {
        if (adapter instanceof FriendProductAdapter) {
            // The item is read from productAdapter rather than the adapter argument; the
            // instanceof check above ensures both are the same adapter.
            FriendsInfoResp.BarterProductsBean item = (FriendsInfoResp.BarterProductsBean) productAdapter.getData().get(i);
            ProductDetailAct.start(activity, item.productId);
        }
    }

    @Override
    protected void onPostInit() {
        // Code 25 is the one MoreFrag posts after its delete call returns; the subscription is
        // handed to addDisposable with the fragment's other disposables.
        addDisposable(RxBus.with(25)
                .onNext(this::onEventReceived)
                .create());
    }

    private void onEventReceived(Object event) throws Exception {
        // MoreFrag posts the Integer 0, which matches here and reloads the profile with the
        // encoded id.
        if (event instanceof Integer) {
            presenter81.loadFriendInfo(encodedUserId);//不论是否好友,on删除添加之后,要刷新好友数据
        }
    }

    @Override
    public void initEvents() {
        //用加密的id获取数据
        presenter81.loadFriendInfo(encodedUserId);

        // The callback receives the bitmap shown as the QR code; this request is keyed by the raw
        // userId, not the encoded one.
        presenter81.loadAvatar(bitmap -> showQrCode(bitmap), userId);
    }

    /**
     * 给二维码赋值,id已经绑定
     *
     * @param bitmap
     */
    private void showQrCode(Bitmap bitmap) throws Exception {
        mImgCode.setImageBitmap(bitmap);
        // Kept so the QR dialog can show the same bitmap when the image is clicked.
        this.qrBitmap = bitmap;

    }

    private Bitmap qrBitmap; // 二维码图片

    /**
     * 加密后的用户id
     */
    private String encodedUserId;


    /**
     * 显示好友数据
     *
     * @param friendInfo
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showFriendInfo(final FriendsInfoResp friendInfo) {
        // A null response leaves the views and friendInfo as they were.
        if (friendInfo == null) {
            return;
        }
        this.friendInfo = friendInfo;
        relation = friendInfo.isRelation;// 存放关系
        mName.setText(friendInfo.nickname); //用户名
        // The company line hides when the name is empty or companyCertity is 2, and shows in every
        // other case.
        if (TextUtils.isEmpty(friendInfo.companyName) || friendInfo.companyCertity == 2) {  // 没有公司或者公司没有认证
            mCompany.setVisibility(View.GONE);
        } else {
            mCompany.setVisibility(View.VISIBLE);
            mCompany.setText(friendInfo.companyName);// 公司名
        }

        mAddress.setText(friendInfo.location);// 地址

        // 信用等级图标
        int resId = R.drawable.ic_credit_cha;
        switch (friendInfo.creditLevel) {
            case 1:
                resId = R.drawable.ic_credit_cha;
                break;
            case 2:
                resId = R.drawable.ic_credit_zhong_deng;
                break;
            case 3:
                resId = R.drawable.ic_credit_liang_hao;
                break;
            case 4:
                resId = R.drawable.ic_credit_you_xiu;
                break;
            case 5:
                resId = R.drawable.ic_credit_ji_hao;
                break;
        }

        //是否有信誉认证标志
        if (friendInfo.companyCertity == 1 && friendInfo.personCertify == 1) {
            ViewExtKt.setGone(false, mIconReputation);
            mIconReputation.setImageResource(resId);
        } else {
            ViewExtKt.setGone(true, mIconReputation);
        }

        //是否有企业认证标志

        if (friendInfo.companyCertity == 1) {
            ViewExtKt.setGone(false, mIconCompanyCertity);
            mIconCompanyCertity.setImageResource(R.drawable.ic_auth_icon_company);
        } else {
            ViewExtKt.setGone(true, mIconCompanyCertity);
        }
        if (friendInfo.personCertify == 1) {
            ViewExtKt.setGone(false, mIconEnterprise);
            mIconEnterprise.setImageResource(R.drawable.ic_auth_icon_personal);
        } else {
            ViewExtKt.setGone(true, mIconEnterprise);
        }

        // A gradeId outside 1 to 5 matches no case and leaves whatever icon the view already had.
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
        }

        // 根据是否有关联显示电话号码
        if (friendInfo.isRelation == 1) {// 是好友
            mPhone.setText(friendInfo.phone);//电话号码
            mPhone.setClickable(true);
            mAddFriend.setVisibility(View.GONE); // 隐藏 加好友按钮
            moreView.setText("更多");
            moreView.setVisibility(View.VISIBLE); // 显示 更多
        } else {// 不是好友
            // Keeps the first three characters and everything from index 7 on, so 13812345678
            // becomes 138 + **** + 5678 = 138****5678.
            String phone = "";
            if (friendInfo.phone != null && friendInfo.phone.length() >= 7) {
                String phone1 = friendInfo.phone.substring(0, 3);
                String phone2 = friendInfo.phone.substring(7, friendInfo.phone.length());
                phone = phone1 + "****" + phone2;
            } else if (!TextUtils.isEmpty(friendInfo.phone)) {
                phone = "****";
            }
            mPhone.setText(phone);
            mPhone.setClickable(false);
            moreView.setVisibility(View.GONE); // 隐藏 更多
            moreView.setText("");
            mAddFriend.setVisibility(View.VISIBLE); // 显示 加好友按钮
        }

        // An empty position leaves mPost's earlier text in place.
        if (!TextUtils.isEmpty(friendInfo.position)) { // 职业
            mPost.setText("(" + friendInfo.position + ")");
        }

        ImageLoader.load(mImgIcon, friendInfo.headPortrait);//头像
        // Cleared and refilled so a reload after the bus event replaces the old tags rather than
        // adding to them.
        needTags.clear();
        needTags.addAll(friendInfo.barterNeeds);
        // No needs hides the whole needs row; otherwise the adapter redraws from needTags.
        if (friendInfo.barterNeeds.size() == 0) {
            mLlNeed.setVisibility(View.GONE);
        } else {
            tagAdapter.notifyDataChanged(); //需求适配器
        }

        // Only a non-null empty list hides the product row; a null list is passed on to
        // setNewData.
        if (friendInfo.barterProducts != null && friendInfo.barterProducts.size() == 0)
            mLlRroduct.setVisibility(View.GONE);
        else
            productAdapter.setNewData(friendInfo.barterProducts);
    }

    @BindView(R.id.id_flowlayout)
    MyTagFlowLayout mIdFlowlayout; // 需求
    private List<String> needTags;
    private TagAdapter2<String> tagAdapter; // 需求适配器

    private FriendProductAdapter productAdapter; // 商品适配器

    @OnClick({R.id.add_friend, R.id.send_message, R.id.phone, R.id.into, R.id.img_code})
    public void onViewClicked(View view) {
        // Repeated taps within the guard's window return here before any action runs.
        if (RapidClickGuard.getInstance().isRapidClick()) { // 防止连击
            return;
        }
        // Guards every button, since each case below reads friendInfo.
        if (null == friendInfo) {
            ToastUtils.showToast("获取数据失败， 请重试");
            return;
        }
        switch (view.getId()) {
            case R.id.img_code: // 查看二维码
                QrCodeDialog dialog = new QrCodeDialog(activity, qrBitmap);
                dialog.show();
                // 对话框固定为 700 x 700 像素
                WindowManager.LayoutParams wl = dialog.getWindow()
                        .getAttributes();
                wl.width = 700;
                wl.height = 700;
                dialog.getWindow().setAttributes(wl);
                break;
            case R.id.add_friend:
                //添加好友
                if (UserPrefs.getInstance().getUserId() == friendInfo.userId) {
                    ToastUtils.showToast("不能加自己为好友!");
                    return;
                }
                AddFriendFrag.start(activity,
                        friendInfo.nickname,
                        friendInfo.position,
                        friendInfo.companyName,
                        friendInfo.headPortrait, friendInfo.userId);
                break;
            case R.id.send_message:
                //是否可用
                if (!isAvailable()) {
                    return;
                }

                //Activity传递进来的参数，就finish自己，否则跳转到聊天界面
                Bundle args = getArguments();
                // When this page was opened from a chat, closing it returns to that chat rather
                // than stacking a new one.
                if (args != null && args.getBoolean("args_from_chat_act", false)) {
                    finishActivity();
                    return;
                }

                ChatAct.start(activity, String.valueOf(friendInfo.userId));
                break;
            case R.id.into:
                // Uses the raw userId, unlike the profile request.
                ShopHomeAct.start(activity, userId); // 店铺主页
                break;
            case R.id.phone://电话
                // Dials the text currently shown, which for friends is the full number set in
                // showFriendInfo.
                if (relation == 1 && friendInfo.isLookPhone == 1) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhone.getText().toString())));
                }
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // presenter81 is set only here, so initEvents and onEventReceived rely on this having run
        // first.
        presenter81 = new FriendInfoPresenterImpl();// 绑定presenter
        presenter81.attachView(this);
        return presenter81;
    }

    @Override
    public void onMoreClicked(View view) {
        // MoreFrag gets the raw id under the same argument key that start uses.
        Bundle bundle = new Bundle();
        bundle.putLong("args_user_id", userId);
        openFragment("更多", MoreFrag.class, bundle);
    }

    @Override
    public void bindMoreView(TextView moreView) {
        this.moreView = moreView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_friend_info;
    }

    Unbinder unbinder2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A second ButterKnife binding on the inflated view; unbinder2 is released in
        // onDestroyView after the base teardown.
        unbinder2 = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public String getTitle() {
        return null; // 空名字
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder2.unbind();
    }

    Unbinder baseUnbinder;

    private FriendInfoPresenterImpl presenter81;

}
