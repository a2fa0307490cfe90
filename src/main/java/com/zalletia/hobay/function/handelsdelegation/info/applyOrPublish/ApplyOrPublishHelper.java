/*
 * Makes the shared form a request to join a barter group, whose id is read from the
 * "args_barter_id" argument. It hides the tips and requires both selection fields to be filled. On
 * submit it calls selectedPresenter.publish, whose success callback in the presenter is
 * onApplySuccess. That override sets result 102, shows a toast and closes the screen.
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
import com.zalletia.hobay.utils.FormValidator;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.ValidationException;
import com.zalletia.hobay.view.CustomEditText;

import java.util.ArrayList;

public class ApplyOrPublishHelper extends BaseSelectedFragment {
    public static final int REQUEST_SELECT_PRODUCT = 101;
    public static final int REQUEST_SELECT_CATEGORY = 102;

    @Override
    protected void applyEditStyle(CustomEditText mEtSayWhat) {
        mEtSayWhat.setHint(R.string.input_word_want_say);
    }

    /**
     * Stores the group id under "args_barter_id", which buildRequest reads, and opens this
     * fragment titled with the join string and request code 101.
     */
    public static void start(BaseActivity activity, long groupId) {
        Bundle bundle = new Bundle();
        bundle.putLong("args_barter_id", groupId);
        activity.openFragment(activity.getString(R.string.apply_join_barter), ApplyOrPublishHelper.class, bundle, REQUEST_SELECT_PRODUCT);
    }

    @Override
    protected void applyButtonStyle(Button mBtnApply) {
        mBtnApply.setText(R.string.apply_immediately);
    }

    @Override
    protected void applyTipsStyle(TextView mTvTips) {
        mTvTips.setVisibility(View.GONE);
    }

    @Override
    protected void submitRequest(ArrayList<RspBarterSelectGoods> selectedGoods, ArrayList<CategoryParamsBean> selectedCategories, String say) {
        selectedPresenter.publish(buildRequest(selectedGoods, selectedCategories, say));
    }

    private ReqPublishNeededInfo buildRequest(ArrayList<RspBarterSelectGoods> selectedGoods, ArrayList<CategoryParamsBean> selectedCategories, String say) {
        ReqPublishNeededInfo neededInfo = new ReqPublishNeededInfo();
        // An empty note leaves the request's note field unset rather than setting it to an empty
        // string.
        if (!TextUtils.isEmpty(say)) neededInfo.note = say;
        // Falls back to -1 when the id argument is missing.
        neededInfo.barterGroupId = getArguments().getLong("args_barter_id", -1);
        // Owned goods are converted to product beans and go into categoryList, while the wanted
        // categories go as-is into iwant.
        neededInfo.categoryList = toProductBeans(selectedGoods);
        neededInfo.iwant = selectedCategories;
        return neededInfo;
    }

    @Override
    protected boolean validateInputs(CustomEditText mEtChooseOwned, CustomEditText mEtChooseWant, CustomEditText mEtSayWhat) {
        try {
            // Both selection fields must be non-empty; the note field is passed in but never
            // checked.
            FormValidator.checkNotEmpty(mEtChooseOwned, mEtChooseWant);
        } catch (ValidationException e) {
            e.printStackTrace();
            // On failure the validator's message is shown as a toast and false stops onViewClicked
            // from submitting.
            ToastUtils.showToast(e.getMessage());
            return false;
        }
        return true;
    }

    @Override
    public void onApplySuccess() {
        // Result 102 tells the caller the join request was sent, before the hosting activity is
        // finished.
        activity.setResult(102);
        ToastUtils.showToast("请求发送成功，请等待审核");
        super.finishActivity();
    }
}
