/*
 * Runs a shared form screen where the user picks goods they own through a product picker, picks
 * wanted categories through a category picker, and types a note before submitting. Picker results
 * come back through onActivityResult and are stored in selectedGoods and selectedCategories, which
 * are passed into the pickers again on the next open. On the submit button, subclass hooks
 * validate the fields and then send the request through selectedPresenter. Presenter outcomes
 * arrive through the SelectedView callbacks, which are empty here so each subclass overrides only
 * the one its flow triggers.
 */
package com.zalletia.hobay.function.handelsdelegation.info.applyOrPublish;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.barter.ReqBarterPublishBean.CategoryParamsBean;
import com.zalletia.hobay.data.request.barter.ReqBarterPublishBean.ReqProductBean;
import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods;
import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.BarterSelectCategoryActivity;
import com.zalletia.hobay.function.handelsdelegation.publish.selectProduct.SelectProductFragment;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.view.CustomEditText;

import java.util.ArrayList;

public abstract class BaseSelectedFragment extends BaseFragment implements SelectedContract.SelectedView {
    /**
     * Request codes for the two pickers; onActivityResult accepts a product result only with
     * result code 104 and a category result only with 103.
     */
    private static final int REQUEST_SELECT_PRODUCT = 101;
    private static final int REQUEST_SELECT_CATEGORY = 102;
    @BindView(R.id.et_choose_owned)
    CustomEditText mEtChooseOwned;
    @BindView(R.id.et_choose_want)
    CustomEditText mEtChooseWant;
    @BindView(R.id.et_say_what)
    CustomEditText mEtSayWhat;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.btn_want_apply)
    Button mBtnApply;
    /**
     * Set in createPresenter, so subclasses can call it from submitRequest after the presenter has
     * been created.
     */
    protected SelectedPresenterImpl selectedPresenter;
    /**
     * Both selections stay null until a picker returns a non-null list, so a submit before any
     * picking passes null to submitRequest.
     */
    protected ArrayList<RspBarterSelectGoods> selectedGoods;
    protected ArrayList<CategoryParamsBean> selectedCategories;

    @Override
    public int getLayoutId() {
        return R.layout.frag_applyto_join;
    }

    @Override
    public BasePresenter createPresenter() {
        SelectedPresenterImpl presenter = new SelectedPresenterImpl();
        // The view is attached before the presenter is returned, so its success and error
        // callbacks can reach this fragment.
        presenter.attachView(this);
        selectedPresenter = presenter;
        return presenter;
    }

    @Override
    public void initView() {
        // Template step: the three abstract hooks let each subclass set the tips visibility, the
        // note hint and the button label on the shared layout.
        applyTipsStyle(mTvTips);
        applyEditStyle(mEtSayWhat);
        applyButtonStyle(mBtnApply);
    }

    protected abstract void applyButtonStyle(Button mBtnApply);

    protected abstract void applyTipsStyle(TextView mTvTips);

    protected abstract void applyEditStyle(CustomEditText mEtSayWhat);

    @Override
    public void showError(String err) {
    }

    /**
     * Maps each selected goods item to a request bean in the same order, so 2 goods give 2 beans;
     * null input gives null rather than an empty list, and an empty list gives an empty list.
     */
    protected ArrayList<ReqProductBean> toProductBeans(ArrayList<RspBarterSelectGoods> selectGoods) {
        if (selectGoods == null) {
            return null;
        } else {
            ArrayList<ReqProductBean> beans = new ArrayList<>();
            for (RspBarterSelectGoods goods : selectGoods) {
                beans.add(new ReqProductBean(goods));
            }
            return beans;
        }
    }

    @OnClick({R.id.et_choose_owned, R.id.et_choose_want, R.id.btn_want_apply})
    public void onViewClicked(View view) {
        // Taps that come too soon after the previous one are dropped, so a picker is not opened
        // twice and a request is not sent twice.
        if (RapidClickGuard.getInstance().isRapidClick()) return;
        switch (view.getId()) {
            case R.id.et_choose_owned:
                Bundle bundle = new Bundle();
                // The earlier selection goes to the picker only when one exists, so the picker can
                // start from what was already chosen.
                if (selectedGoods != null) bundle.putParcelableArrayList("args_selected_product", selectedGoods);
                SelectProductFragment.start(this, bundle, REQUEST_SELECT_PRODUCT);
                break;
            case R.id.et_choose_want:
                BarterSelectCategoryActivity.start(this, REQUEST_SELECT_CATEGORY, selectedCategories);
                break;
            case R.id.btn_want_apply:
                // The note is trimmed before it is sent, so "  hi  " becomes "hi" and a note of
                // only spaces becomes empty.
                if (validateInputs(mEtChooseOwned, mEtChooseWant, mEtSayWhat)) {
                    submitRequest(selectedGoods, selectedCategories, mEtSayWhat.getText().toString().trim());
                }
                break;
        }
    }

    protected abstract boolean validateInputs(CustomEditText mEtChooseOwned, CustomEditText mEtChooseWant, CustomEditText mEtSayWhat);

    protected abstract void submitRequest(ArrayList<RspBarterSelectGoods> selectedGoods, ArrayList<CategoryParamsBean> selectedCategories, String say);


    public void onEmpty() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled picker, leaves the stored selection and the
        // field text as they were.
        if (requestCode == REQUEST_SELECT_PRODUCT && resultCode == 104) {
            ArrayList<RspBarterSelectGoods> goods = data.getParcelableArrayListExtra("args_selected_product");
            if (goods != null) {
                selectedGoods = goods;
                // The field shows the selected count through a formatted HTML string resource, not
                // the item names.
                mEtChooseOwned.setText(Html.fromHtml(getString(R.string.barter_publish_already_selected, goods.size())));
            } else {
                // A null list with a success code keeps the old selection and asks the user to try
                // again.
                ToastUtils.showToast("选择商品失败, 请重试");
            }
        } else if (requestCode == REQUEST_SELECT_CATEGORY && resultCode == 103) {
            // Same handling as for products, but under the category extra key and result code 103.
            ArrayList<CategoryParamsBean> categories = data.getParcelableArrayListExtra("args_select_category");
            if (categories != null) {
                selectedCategories = categories;
                mEtChooseWant.setText(Html.fromHtml(getString(R.string.barter_category_already_selected, categories.size())));
            } else {
                ToastUtils.showToast("选择分类失败, 请重试");
            }
        }
    }

    /**
     * Empty by default; only ApplyPublishLauncher overrides this.
     */
    @Override
    public void onPublishSuccess() {

    }

    /**
     * Empty by default; only ApplyOrPublishHelper overrides this.
     */
    @Override
    public void onApplySuccess() {

    }
}
