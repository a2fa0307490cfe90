/*
 * Lets a seller set a discount rate or a fixed price for each selected goods item and choose the
 * activity's start and end times, then submits everything. initView takes a DiscountGoodsBody, a
 * list of ids to delete and a mode from the fragment arguments. Every handler then reads and
 * mutates that one shared body: row removal, the batch dialog and the two time pickers. Choosing a
 * start time always clears the end time, so the end is re-checked against the new start.
 * Publishing needs both times and sends the body plus the comma-joined delete ids to the
 * presenter. On success, finishPage posts bus event 10, which the manager page listens for, opens
 * a fresh manager page and closes this activity.
 */
package com.zalletia.hobay.function.me.specialsell;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.data.request.specialgoods.DiscountGoodsBody;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.LogisticsNav;
import com.zalletia.hobay.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SetDiscountPriceFragment extends BaseFragment implements DiscountCommitContract.CommitView {

    @BindView(R.id.rv_select_goods_setting)
    RecyclerView rvSelectGoodsSetting;
    @BindView(R.id.tv_start_times)
    TextView tvStartTimes;
    @BindView(R.id.tv_end_times)
    TextView tvEndTimes;
    private TimePickerView pvCustomTime;
    private EditableDiscountAdapter goodsAdapter;
    /**
     * Shared request body, written in place by row removal, batch setting and the pickers, and
     * sent as-is by publishActivity.
     */
    private DiscountGoodsBody discountGoodsBody;
    private DiscountCommitPresenter presenter01;
    /**
     * Cap passed to SetPriceDialog; it is the first item's salePrice and stays null until the
     * batch dialog is opened with a non-empty list.
     */
    private Double maxPrice;
    /**
     * The same list object as discountGoodsBody.discountParam, since both come from the parsed
     * argument, so a removal through either is seen by the other.
     */
    private List<DiscountGoodsBody.DiscountParamBean> discountParam;
    /**
     * Ids of already-known items the user removed; publishActivity sends them joined with commas.
     */
    private ArrayList<String> deleteIds;
    /**
     * 1 means discount mode (realDiscount is written); any other value means price mode (realPrice
     * is written).
     */
    private int paramType;

    @Override
    public int getLayoutId() {
        return R.layout.frag_publish_act_setting;
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaching this fragment lets the presenter call back finishPage or showError after
        // commitDiscount.
        presenter01 = new DiscountCommitPresenter();
        presenter01.attachView(this);
        return presenter01;
    }

    @Override
    public void initView() {
        //目标商品
        DiscountGoodsBody discountGoods = getArguments().getParcelable("enter_type");
        //删除商品id
        deleteIds = getArguments().getStringArrayList("enter_delete_id");
        //进入类型
        paramType = getArguments().getInt("enter_tag");
        // From here on, the body, the delete-id list and the mode must all be present in the
        // arguments, because none of them is null-checked.
        discountGoodsBody = discountGoods;
        goodsAdapter = new EditableDiscountAdapter(null, paramType);
        rvSelectGoodsSetting.setAdapter(goodsAdapter);
        discountParam = discountGoods.discountParam;
        // Only the first 16 characters are shown; for text in "yyyy-MM-dd HH:mm:ss" form this
        // keeps the date, hours and minutes and drops the seconds.
        if (discountGoods.beginTime != null && discountGoods.endTime != null) {
            String s = DateUtils.formatTime(discountGoods.beginTime);
            String s1 = DateUtils.formatTime(discountGoods.endTime);
            tvStartTimes.setText(s.substring(0, 16));
            tvEndTimes.setText(s1.substring(0, 16));
        }
        // Removing a row: an item carrying a deleteId has that id queued for the server, and an
        // item without one is just dropped from the list; notifyItemRemoved keeps the adapter
        // positions in step.
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Long id = discountGoodsBody.discountParam.get(position).deleteId;
            if (id != null) {
                deleteIds.add(String.valueOf(id));
            }
            discountGoodsBody.discountParam.remove(position);
            goodsAdapter.notifyItemRemoved(position);
        });
    }

    /**
     * Appends each element followed by the symbol, then cuts one trailing character. For example,
     * ["5","9"] with "," builds "5,9," and returns "5,9". A null or empty list returns null.
     */
    public String join(List list, String symbol) {
        if (list != null && list.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i));
                sb.append(symbol);
            }
            return sb.toString().substring(0, sb.toString().length() - 1);
        }
        return null;
    }

    @Override
    public void loadData() {
        // Runs after initView, so discountParam is already set from the arguments.
        goodsAdapter.setNewData(discountParam);
    }

    @OnClick({R.id.tv_all_setting, R.id.tv_start_times, R.id.bt_publish, R.id.tv_end_times})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all_setting://批量设置
                showBatchSetDialog();
                break;
            case R.id.tv_start_times://开始时间
                showDatePicker(1,tvStartTimes);
                break;
            case R.id.tv_end_times://结束时间
                // The end picker measures from beginTime, so it cannot open before a start is
                // chosen.
                if (discountGoodsBody.beginTime==null){
                    ToastUtils.showToast("请先选择开始时间");
                    return;
                }
                showDatePicker(2,tvEndTimes);
                break;
            case R.id.bt_publish://发布按钮
                // Both times must be set; clearEndTime leaves endTime null until a new end is
                // picked.
                if (discountGoodsBody.beginTime!=null&&discountGoodsBody.endTime!=null){
                    publishActivity();
                    break;
                }
                ToastUtils.showToast("时间不能为空");
                break;
        }
    }

    /**
     * Opens the batch dialog and, on confirm, writes one parsed value into every row. For example,
     * 8.5 in discount mode sets each realDiscount to 8.5.
     */
    private void showBatchSetDialog() {
        if (discountGoodsBody != null) {
            // With an empty list, maxPrice keeps its earlier value, null the first time, and then
            // the dialog applies no cap.
            if (discountGoodsBody.discountParam != null && discountGoodsBody.discountParam.size() > 0) {
                maxPrice = discountGoodsBody.discountParam.get(0).salePrice;
            }
        }
        SetPriceDialog dialog = new SetPriceDialog(getContext(), paramType);
        dialog.setConfirmListener((view, discount) -> {
            Double setPrice = LogisticsNav.toDouble(discount);
            for (int i = 0; i < discountParam.size(); i++) {
                DiscountGoodsBody.DiscountParamBean discountGoods = discountGoodsBody.discountParam.get(i);
                if (paramType == 1) {//折扣
                    discountGoods.realDiscount = setPrice;
                } else {
                    discountGoods.realPrice = setPrice;
                }
            }
            goodsAdapter.notifyDataSetChanged();
        });
        dialog.setMaxPrice(maxPrice).
                show();
    }

    private void publishActivity() {
        // The mode travels inside the request so the submitted values are read as discounts or as
        // prices.
        discountGoodsBody.type = paramType;
        presenter01.commitDiscount(discountGoodsBody, join(deleteIds, ","));
    }

    @Override
    public void finishPage() {
        // Event 10 makes the open SpecialDiscountManagerFragment close its activity before the new
        // one is shown.
        RxBus.getInstance().post(10, true);
        openFragment(getString(R.string.publish_activi), SpecialDiscountManagerFragment.class);
        finishActivity();
    }

    @Override
    public void showError(String error) {
        ToastUtils.showToast(error);
    }


    /**
     * Builds a new picker on every call and replaces pvCustomTime. type 1 edits the start and
     * writes to tvStartTimes; type 2 edits the end and writes to tvEndTimes. The sixth column in
     * the setType flags is switched off.
     */
    private void showDatePicker(int type, TextView view) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        //时间选择器
        pvCustomTime = new TimePickerBuilder(getContext(), (date, v) -> {//选中事件回调
            TextView tvTime = view;
            int pickerType = type;
            String time = formatDate(date);
            if (pickerType==1){//开始标记
                Date currDate = new Date(System.currentTimeMillis());
                double l = DateUtils.minutesBetween(currDate, date);
                // While a saved window is running (now between beginTime and endTime), the start
                // time cannot be changed.
                if (discountGoodsBody.beginTime!=null&&discountGoodsBody.endTime!=null){
                    long beginTime = discountGoodsBody.beginTime;
                    long endTime = discountGoodsBody.endTime;
                    if (currDate.getTime()>beginTime&&currDate.getTime()<endTime){
                        ToastUtils.showToast("活动已经开始不可以修改开始时间");
                        return;
                    }
                }
                // Values of l below -1 get the "not earlier than now" message, so a picked time
                // within one minute before now still passes.
                if (l < -1) {
                    ToastUtils.showToast("开始时间不能小于当前时间");
                    return;
                }
                if (time != null && time.length() > 0) {
                    tvTime.setText(time.substring(0, 16));
                    // Storing a new start always clears the end, so an end chosen for the old
                    // start cannot survive unchecked.
                    discountGoodsBody.beginTime = date.getTime();
                    //清空结束时间
                    clearEndTime();
                }
            }else {//结束标记
                // End rules: the end must be at least one hour after the start, and if the gap
                // spans whole days it may be at most 92 days. For example, start 10:00 and end
                // 10:30 gives 0.5 hours and the "at least 1 hour" toast. An end 100 days out gets
                // the "not more than 3 months" toast. An end before the start gets "must be later
                // than start".
                Date beginDate = new Date(discountGoodsBody.beginTime);
                double hours = DateUtils.hoursBetween(beginDate, date);
                int dayInter = DateUtils.daysBetween(beginDate, date);
                if (hours > 1 || hours == 1) {
                    if (dayInter > 0) {
                        if (dayInter <= 92) {
                            if (time != null && time.length() > 0) {
                                tvTime.setText(time.substring(0, 16));
                                discountGoodsBody.endTime = date.getTime();
                            }
                        } else {
                            ToastUtils.showToast("结束时间不能大于3个月");
                        }
                    } else {
                        if (time != null && time.length() > 0) {
                            tvTime.setText(time.substring(0, 16));
                            discountGoodsBody.endTime = date.getTime();
                        }
                    }
                } else {
                    if (hours > 0 && hours < 1) {
                        ToastUtils.showToast("活动时间至少为1小时");
                    } else {
                        ToastUtils.showToast("结束时间必须大于开始时间");
                    }
                }
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.pickerview_custom_time, v -> bindPickerButtons(v)).setType(new boolean[]{true, true, true, true, true, false}).isCenterLabel(false).setDividerColor(Color.RED).build();
        pvCustomTime.show();
    }

    private void bindPickerButtons(View v) {
        // Wires the custom layout's own finish and cancel buttons to the current pvCustomTime.
        TextView btnSubmit = v.findViewById(R.id.tv_finish);
        TextView ivCancel = v.findViewById(R.id.iv_cancel);
        btnSubmit.setOnClickListener(view1 -> onPickerConfirm(view1));
        ivCancel.setOnClickListener(view -> onPickerCancel(view));
    }

    private void onPickerConfirm(View view1) {
        pvCustomTime.returnData();
        pvCustomTime.dismiss();
    }

    private void onPickerCancel(View view) {
        pvCustomTime.dismiss();
    }

    /**
     * 清空结束时间
     */
    private void clearEndTime() {
        // Resets both the stored value and the label so publishing is blocked until a new end is
        // picked.
        discountGoodsBody.endTime = null;
        tvEndTimes.setText(R.string.end_time);
    }

    /**
     * 将Date类型转换为指定格式的时间
     *
     * @param data 某一时刻
     * @return 格式化时间
     */
    private String formatDate(Date data) {
        // A new formatter per call; its first 16 characters are the date plus hours and minutes,
        // which the picker callback keeps.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return fmt.format(data);
    }
}
