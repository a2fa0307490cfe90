/*
 * Shows the seller's current discount activity. It asks the presenter for the goods and then shows
 * the first item's time window, a status icon and the list, or an empty layout when there are
 * none. Publishing opens PublishActFragment with an empty body and closes this page. Deleting goes
 * through a confirm dialog. Editing hands the listed goods to the presenter, which answers through
 * showDiscountDetail. Bus event 10, posted after a successful publish, also closes this page's
 * activity.
 */
package com.zalletia.hobay.function.me.specialsell;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.data.request.specialgoods.DiscountGoodsBody;
import com.zalletia.hobay.data.response.specialsell.MyDiscountGoodsInfo;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.Date;
import java.util.List;

public class SpecialDiscountManagerFragment extends BaseFragment implements SpecialSellContract.View {

    @BindView(R.id.tv_end_times)
    TextView tvEndTimes;
    @BindView(R.id.im_act)
    ImageView imAct;
    @BindView(R.id.tv_start_times)
    TextView tvStartTimes;
    @BindView(R.id.rv_sell_goods)
    RecyclerView rvSellGoods;
    @BindView(R.id.in_layout_visit_special_act)
    LinearLayout inLayoutVisitSpecialAct;
    @BindView(R.id.in_layout_push_goods_empty)
    RelativeLayout inLayoutPushGoodsEmpty;
    @BindView(R.id.btn_immediately_publish)
    Button btnImmediatelyPublish;
    @BindView(R.id.tv_special_manger_visit)
    TextView tvSpecialMangerVisit;

    private MyDiscountGoodsAdapter adapter;

    private SpecialSellPresenter presenter01;
    private SelectDialog deleteDialog;

    @Override
    public int getLayoutId() {
        return R.layout.frag_special_manager;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter01 = new SpecialSellPresenter();
        presenter01.attachView(this);
        return presenter01;
    }

    @Override
    public void initView() {
        //隐藏控件
        inLayoutVisitSpecialAct.setVisibility(View.GONE);
        inLayoutPushGoodsEmpty.setVisibility(View.GONE);
        adapter = new MyDiscountGoodsAdapter(null,1);
        rvSellGoods.setAdapter(adapter);
        deleteDialog = new SelectDialog(getContext());
        deleteDialog.setLeftText(getString(R.string.cancel));
        deleteDialog.setRightText(getString(R.string.confirm));
        deleteDialog.setTitleText("你确定要删除所有的发布的商品吗？");
        deleteDialog.setLeftListener(view -> onDeleteCancel(view));
        deleteDialog.setRightListener(view -> onDeleteConfirm(view));
        //发布后关闭页面
        presenter01.addDisposable(RxBus.observe(10).onNext(o -> onPublishedAfterDelete(o)).create());
    }

    private void onDeleteCancel(View view) {
        deleteDialog.dismiss();
    }

    /**
     * Confirm calls presenter01.loadOtherGoods and does not dismiss the dialog here.
     */
    private void onDeleteConfirm(View view) {
        //删除所有
        presenter01.loadOtherGoods();
    }

    private void onPublishedAfterDelete(Object o) throws Exception {
        finishActivity();
    }

    @Override
    public void loadData() {
        presenter01.loadDiscountGoods();
    }

    @Override
    public void showDiscountGoods(List<MyDiscountGoodsInfo.ResultBean> data) {
        // The header uses only the first item's begin and end times, so every item is treated as
        // sharing one activity window.
        if (data!=null&&data.size()>0){
            inLayoutVisitSpecialAct.setVisibility(View.VISIBLE);
            inLayoutPushGoodsEmpty.setVisibility(View.GONE);
            showTimeRange(data.get(0).beginTime,data.get(0).endTime);
            updateStatusIcon(data.get(0).beginTime,data.get(0).endTime);
            adapter.setNewData(data);
        }else{
            inLayoutVisitSpecialAct.setVisibility(View.GONE);
            inLayoutPushGoodsEmpty.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 状态图标更改
     */
    private void updateStatusIcon(Long beginTime,Long endTime) {
        // A missing time counts as 0. With both missing, the current time is not below 0, so the
        // ended icon is shown.
        if (beginTime==null){
            beginTime=0L;
        }if (endTime==null){
            endTime=0L;
        }
        Date date = new Date(System.currentTimeMillis());
        long currTime = date.getTime();
        // Strictly inside the window shows the running icon, strictly before the start shows the
        // not-started icon, and every other case shows the ended icon.
        if (currTime>beginTime&&currTime<endTime){
            imAct.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.im_act_runtime));
        }else if (currTime<beginTime){
            imAct.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.im_act_no_start));
        }else {
            imAct.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.im_act_end));
        }
    }

    /**
     * 显示时间
     */
    private void showTimeRange(Long beginTime, Long endTime) {
        // A time label is set only when the formatted text is longer than 16 characters, so short
        // or null text leaves the old label unchanged.
        if (DateUtils.formatTime(beginTime) != null && DateUtils.formatTime(beginTime).length() > 16) {
            String s = DateUtils.formatTime(beginTime).substring(0, 16);
            tvStartTimes.setText(s);
        }
        if (DateUtils.formatTime(endTime) != null && DateUtils.formatTime(endTime).length() > 16) {
            String s = DateUtils.formatTime(endTime).substring(0, 16);
            tvEndTimes.setText(s);
        }
    }

    @Override
    public void hideLoading() {
        // Shows the empty layout as if no goods were found.
        inLayoutVisitSpecialAct.setVisibility(View.GONE);
        inLayoutPushGoodsEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Errors reported here are not shown to the user; showMoreError does show its message as a
     * toast.
     */
    @Override
    public void showError(String error) {
    }

    @Override
    public void showMoreError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void showDiscountDetail(DiscountGoodsBody data) {
        Bundle bundle = new Bundle();
        // The body goes under the key "SelectData" for PublishActFragment.
        bundle.putParcelable("SelectData",data);
        openFragment(getString(R.string.publish_activi),PublishActFragment.class,bundle);
    }

    @OnClick({R.id.btn_immediately_publish, R.id.tv_delete, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_immediately_publish://立即发布商品
                DiscountGoodsBody discountGoodsBody = new DiscountGoodsBody();
                // Clearing the list relies on DiscountGoodsBody's constructor creating
                // discountParam; the editor then starts with no goods.
                discountGoodsBody.discountParam.clear();
                showDiscountDetail(discountGoodsBody);
                // This page closes right after opening the editor, so returning from it does not
                // land here.
                finishActivity();
                break;
            case R.id.tv_delete://删除
                deleteDialog.show();
                break;
            case R.id.tv_edit://活动编辑
                // Sends the adapter's current items, not a copy kept by this fragment, to the
                // presenter, which later calls showDiscountDetail.
                List<MyDiscountGoodsInfo.ResultBean> currData = adapter.getData();
                presenter01.submitGoods(currData);
                break;
        }
    }
}
