/*
 * Shows one client's details, with actions to delete the client, edit it, dial its phone and
 * preview its head image. initData reads the client id from the arguments, and initEvents asks the
 * presenter to load that client. The presenter hands the result to showClientInfo, which fills the
 * views and keeps the response in clientInfo for the edit screen. A successful edit returns
 * RESULT_OK under REQUEST_EDIT_CLIENT and triggers a reload. A successful delete arrives through
 * showDeleteSuccess.
 */
package com.zalletia.hobay.function.client.details;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.data.response.client.ClientInfoResp;
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.date.DateFormatter;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.ruffian.library.widget.RTextView;

public class ClientInfoFrag extends BaseFragment implements ClientDetailsContract.ClientDetailsView {


    @BindView(R.id.tips)
    TextView mTips;
    @BindView(R.id.card)
    ImageView mCard;
    @BindView(R.id.nickname)
    TextView mNickname;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.company)
    TextView mCompany;
    @BindView(R.id.tv_position)
    TextView mPosition;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.editor)
    RTextView mEditor;
    @BindView(R.id.create_time)
    TextView mCreateTime;
    @BindView(R.id.tv_cancel)
    RTextView mTvCancel;
    @BindView(R.id.rl_editor)
    RelativeLayout mRlEditor;
    @BindView(R.id.editor2)
    RTextView mEditor2;

    /**
     * Province, city and area joined without the detailed address, as built in showClientInfo. It
     * is sent to the edit screen under KEY_AREA.
     */
    String area;

    /**
     * Assigned only in createPresenter, so every presenter call here relies on that having run
     * first.
     */
    private ClientDetailsPresenterImpl presenter;
    private long clientId;
    /**
     * Passed to openFragment when opening the edit screen and matched again in onActivityResult.
     */
    private static final int REQUEST_EDIT_CLIENT = 101;

    /**
     * Stays null until showClientInfo runs. The edit click reads its fields.
     */
    ClientInfoResp clientInfo;

    @Override
    public int getLayoutId() {
        return R.layout.frag_client_info;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // With no arguments the toast is shown and clientId keeps its default 0, which initEvents
        // still passes to loadClientInfo.
        if (bundle == null) {
            ToastUtils.showToast("获取数据出错!");
            return;
        }
        clientId = bundle.getLong("id");
    }

    @Override
    public void initEvents() {
        presenter.loadClientInfo(clientId);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new ClientDetailsPresenterImpl();
        presenter.attachView(this);
        return presenter;
    }

    @OnClick({R.id.tv_cancel, R.id.editor, R.id.editor2, R.id.phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                //删除
                presenter.deleteClient(clientId);
                break;
            case R.id.editor:
            case R.id.editor2:
                if (clientInfo == null) {
                    break;
                }
                //跳转到编辑客户界面
                Bundle bundle = new Bundle();
                // Every value is copied from the loaded response. Its address parts were already
                // turned from empty into "" by showClientInfo, so the edit screen gets strings
                // rather than nulls for them.
                bundle.putLong(EditClientFrag.KEY_ID, clientInfo.id);
                bundle.putString(EditClientFrag.KEY_NAME, clientInfo.name);
                bundle.putString(EditClientFrag.KEY_PHONE, clientInfo.phone);
                bundle.putString(EditClientFrag.KEY_COMPANY, clientInfo.company);
                if (clientInfo.partnerStatus != null) {
                    bundle.putInt(EditClientFrag.KEY_STATUS, clientInfo.partnerStatus);
                }
                bundle.putString(EditClientFrag.KEY_POSITION, clientInfo.position);
                bundle.putString(EditClientFrag.KEY_ADDRESS, clientInfo.detailedAddress);
                bundle.putString(EditClientFrag.KEY_IMGURL, clientInfo.headImage);
                bundle.putString(EditClientFrag.KEY_AREA, area);
                // REQUEST_EDIT_CLIENT lets onActivityResult tell this result apart and reload only
                // after a confirmed edit.
                openFragment("编辑", EditClientFrag.class, bundle, REQUEST_EDIT_CLIENT);
                break;
            case R.id.phone:
                // The number is read from the view, not from clientInfo. It holds whatever
                // showClientInfo last wrote, and it is hidden when the client has no phone.
                String phone = mPhone.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    // ACTION_DIAL only opens the dialer with the number filled in. It does not
                    // place the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showClientInfo(ClientInfoResp clientInfo) {

        // Kept so that the edit click can build its bundle from the latest loaded data.
        this.clientInfo = clientInfo;

        //头像
        ImageLoader.loadImage(mCard, clientInfo.headImage);
        // The listener captures this response, so after a reload the new listener replaces it.
        mCard.setOnClickListener(v -> {
            previewImage(clientInfo, v);
        });

        //昵称
        mNickname.setText(clientInfo.name);
        //电话号
        if (!TextUtils.isEmpty(clientInfo.phone)) {
            mPhone.setVisibility(View.VISIBLE);
            mPhone.setText(clientInfo.phone);
        } else {
            mPhone.setVisibility(View.GONE);
        }
        //公司
        mCompany.setText(clientInfo.company);
        //职位
        mPosition.setText(clientInfo.position);
        //地址
        if (TextUtils.isEmpty(clientInfo.province)) {
            clientInfo.province = "";
        }
        if (TextUtils.isEmpty(clientInfo.city)) {
            clientInfo.city = "";
        }
        if (TextUtils.isEmpty(clientInfo.area)) {
            clientInfo.area = "";
        }
        if (TextUtils.isEmpty(clientInfo.detailedAddress)) {
            clientInfo.detailedAddress = "";
        }
        String add = clientInfo.province + clientInfo.city + clientInfo.area + clientInfo.detailedAddress;
        // For province "A", city "B", area "C" and detailed "D", the text shown is "ABCD" and area
        // is "ABC".
        area = clientInfo.province + clientInfo.city + clientInfo.area;
        mAddress.setText(add);
        //时间
        mCreateTime.setText(DateFormatter.formatTime(clientInfo.createTime));

        //控制取消邀请和编辑保存显示状态
        if (clientInfo.partnerStatus != null) {
            if (clientInfo.partnerStatus == -1) {
                mTips.setVisibility(View.VISIBLE);
            } else if (clientInfo.partnerStatus == -2) {
                mTips.setVisibility(View.VISIBLE);
            } else if (clientInfo.partnerStatus == 1) {
                // For status 1 the whole rl_editor row is hidden and editor2 becomes the only
                // entry to the edit screen. Both buttons lead to the same click case.
                mRlEditor.setVisibility(View.GONE);
                mTips.setVisibility(View.GONE);
                mEditor2.setVisibility(View.VISIBLE);
            }
        }
    }

    private void previewImage(ClientInfoResp clientInfo, View v) {
        // With an empty image URL the click does nothing.
        if (!TextUtils.isEmpty(clientInfo.headImage)) {
            LookPhotoActivity.start(activity, new String[]{clientInfo.headImage});
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The requestCode check separates this result from other requests. The resultCode check
        // skips a reload when the edit screen closes without saving, because EditClientFrag sets
        // RESULT_OK only in showSaveSuccess.
        if (requestCode == REQUEST_EDIT_CLIENT && resultCode == Activity.RESULT_OK) {
            presenter.loadClientInfo(clientId);
        }
    }

    @Override
    public void showDeleteSuccess() {
        // Posts event code 35 with value 0 on the shared bus before closing the host activity.
        RxBus.getDefault().post(35, 0);
        finishActivity();
    }
}
