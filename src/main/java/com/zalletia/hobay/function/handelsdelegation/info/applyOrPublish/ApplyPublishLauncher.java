/*
 * Makes the shared form a publish-need screen for a barter group: it shows the tips and labels the
 * button for publishing. Validation passes when at least one selection field is filled. It submits
 * through selectedPresenter.applyJoin, whose success reaches onPublishSuccess here; that sets
 * result 101 and closes the screen.
 */
package com.zalletia.hobay.function.handelsdelegation.info.applyOrPublish;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.request.barter.ReqBarterPublishBean.CategoryParamsBean;
import com.zalletia.hobay.data.request.barter.ReqPublishNeededInfo;
import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.view.CustomEditText;

import java.util.ArrayList;

public class ApplyPublishLauncher extends BaseSelectedFragment {
    public static final int REQUEST_SELECT_PRODUCT = 101;

    /**
     * The caller chooses the request code, and the group id is stored under "args_barter_id" for
     * buildRequest.
     */
    public static void start(BaseActivity activity, long groupId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putLong("args_barter_id", groupId);
        activity.openFragment(activity.getString(R.string.publish_need), ApplyPublishLauncher.class, bundle, requestCode);
    }

    @Override
    protected void applyEditStyle(CustomEditText mEtSayWhat) {
        mEtSayWhat.setHint(R.string.input_word_want_say);
    }

    @Override
    protected void applyButtonStyle(Button mBtnApply) {
        mBtnApply.setText(R.string.publish_immediately);
    }

    @Override
    protected void applyTipsStyle(TextView mTvTips) {
        // Unlike the join screen, the tips line is shown here.
        mTvTips.setVisibility(View.VISIBLE);
    }

    @Override
    protected void submitRequest(ArrayList<RspBarterSelectGoods> selectedGoods, ArrayList<CategoryParamsBean> selectedCategories, String say) {
        // Goes through applyJoin, because the presenter maps that call's success to
        // onPublishSuccess, which this class overrides.
        selectedPresenter.applyJoin(buildRequest(selectedGoods, selectedCategories, say));
    }

    private ReqPublishNeededInfo buildRequest(ArrayList<RspBarterSelectGoods> selectedGoods, ArrayList<CategoryParamsBean> selectedCategories, String say) {
        ReqPublishNeededInfo neededInfo = new ReqPublishNeededInfo();
        // An empty note leaves the note field unset; a missing group id becomes -1.
        if (!TextUtils.isEmpty(say)) neededInfo.note = say;
        neededInfo.barterGroupId = getArguments().getLong("args_barter_id", -1);
        neededInfo.categoryList = toProductBeans(selectedGoods);
        neededInfo.iwant = selectedCategories;
        return neededInfo;
    }

    @Override
    protected boolean validateInputs(CustomEditText mEtChooseOwned, CustomEditText mEtChooseWant, CustomEditText mEtSayWhat) {
        String owned = mEtChooseOwned.getText().toString().trim();
        String want = mEtChooseWant.getText().toString().trim();
        // Rejects only when both fields are blank after trimming, so a filled owned field with an
        // empty wanted field passes and submits null categories.
        if (TextUtils.isEmpty(owned) && TextUtils.isEmpty(want)) {
            ToastUtils.showToast("想要什么、有什么必须填写一项");
            return false;
        }
        return true;
    }

    @Override
    public void onPublishSuccess() {
        // Result 101 tells the caller that publishing succeeded, before the hosting activity is
        // finished.
        activity.setResult(101);
        ToastUtils.showToast("发布成功");
        super.finishActivity();
    }

}
