/*
 * Collects free-text feedback, sends it through a ShopInfoPresenter and closes the screen on
 * success. createPresenter builds the presenter and attaches this fragment as its view. A click on
 * the save button reads and trims the input, drops empty text, wraps it in a SaveFeedBackInfo and
 * calls saveFeedback. The presenter answers through onSaveSuccess or onError, and the other View2
 * callbacks do nothing here.
 */
package com.zalletia.hobay.function.me.accountsetting;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.selfinfo.SaveFeedBackInfo;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.data.response.user.RspUserInfo;
import com.zalletia.hobay.function.me.accountsetting.selfinfo.ShopInfoContract;
import com.zalletia.hobay.function.me.accountsetting.selfinfo.ShopInfoPresenter;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;

/**
 * @描述:意见反馈
 */
public class FaceBackFragment extends BaseFragment implements ShopInfoContract.View2 {

    @BindView(R.id.et_input_face_back)
    EditText etInputFaceBack;
    /**
     * Set only in createPresenter. submitFeedback dereferences it, so clicks rely on
     * createPresenter having run first.
     */
    private ShopInfoPresenter presenter;


    @Override
    public void initView() {

    }

    @Override
    public void showStoreInfo(RspLoginResponse storeInfo) {

    }

    @Override
    public void onUserInfoLoaded(RspUserInfo userInfo) {

    }

    @Override
    public void onSaveSuccess() {
        ToastUtils.showToast("感谢您的反馈");
        // Finishes the host activity after the toast, so the user leaves the feedback screen.
        super.finishActivity();
    }

    @Override
    public void onError(String msg) {
        // Shows a fixed message and does not display the text passed in msg.
        showToast("提交信息失败");
    }

    private void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void initListeners() {


    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_face_back;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new ShopInfoPresenter();
        presenter.attachView(this);

        return presenter;
    }

    @OnClick(R.id.btn_save_info)
    public void onViewClicked() {
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        // The text is trimmed before the empty check, so input of only spaces counts as empty and
        // is dropped without any toast.
        String inputFaceback = etInputFaceBack.getText().toString().trim();
        if (TextUtils.isEmpty(inputFaceback)) {
            return;
        }
        submitFeedback(inputFaceback);
    }

    /**
     * 保存反馈信息
     *
     * @param inputFaceback 意见反馈内容
     */
    private void submitFeedback(String inputFaceback) {
        SaveFeedBackInfo feedBackInfo = new SaveFeedBackInfo();
        feedBackInfo.content = inputFaceback;
        presenter.saveFeedback(feedBackInfo);
    }
}
