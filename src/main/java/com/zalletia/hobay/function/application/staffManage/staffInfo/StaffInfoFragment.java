/*
 * Shows one employee's details and lets the owner change that employee's share-wallet limit and
 * ratio, mark them as having left, or delete them. The employee id from the arguments goes to the
 * presenter, which calls back showStaffInfo, and that method stores the response in staffInfo.
 * Every click handler later reads staffInfo, so they all assume a load has finished. Limit and
 * ratio edits go through requestSave, then a pay-password dialog, then presenter.saveShareLimit,
 * and end in showSaveSuccess. Leaving reloads the page through refreshData, while deleting closes
 * it through closePage.
 */
package com.zalletia.hobay.function.application.staffManage.staffInfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.familyBuy.ReqFamilyBuyInfo;
import com.zalletia.hobay.data.response.me.staffManage.StaffInfoResp;
import com.zalletia.hobay.data.response.me.staffManage.StaffManageResp;
import com.zalletia.hobay.dialog.CardTypePickerDialog;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.utils.CryptoUtils;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.PayPasswordDialogs;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.PayPasswordEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class StaffInfoFragment extends BaseFragment implements StaffInfoContract.StaffInfoView {
    /**
     * Argument key read in initEvents. If the key is absent, Bundle.getLong returns 0 and that 0
     * is sent as the employee id.
     */
    public static final String EMPLOYEE_ID = "employeeId";
    /**
     * The four ratios map to picker positions 0 to 3 in showRatioDialog. They are compared with ==
     * against the server's ratio, so only an exact match preselects a row.
     */
    public static double RATIO_100 = 1;
    public static double RATIO_75 = 0.75;
    public static double RATIO_50 = 0.5;
    public static double RATIO_25 = 0.25;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_quota)
    TextView mTvQuota;
    @BindView(R.id.tv_quota_title)
    TextView mTvQuotaTitle;
    @BindView(R.id.tv_proportion)
    TextView mTvProportion;
    @BindView(R.id.tv_proportion_title)
    TextView mTvProportionTitle;
    @BindView(R.id.iv_pic)
    CircleImageView mIvPic;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.btn_delete)
    Button mBtnDelete;
    @BindView(R.id.btn_pre_last)
    Button mBtnPreLast;
    @BindView(R.id.line6)
    View mLine6;
    @BindView(R.id.line7)
    View mLine7;
    @BindView(R.id.tv_leave_time)
    TextView mTvLeaveTime;
    @BindView(R.id.tv_leave)
    TextView mTvLeave;
    @BindView(R.id.view_leave)
    View mViewLeave;
    @BindView(R.id.root)
    RelativeLayout mRoot;
    private StaffInfoPresenter presenter;
    /**
     * Built on the first quota click and reused afterwards, so it keeps its views, listeners and
     * typed text between openings.
     */
    private AlertDialog quoteDialog;
    /**
     * Latest loaded response, set only by showStaffInfo. The dialogs read it, and showSaveSuccess
     * writes the new limit and ratio back into its sharewallet.
     */
    private StaffInfoResp staffInfo;

    @Override
    public int getLayoutId() {
        return R.layout.frag_staff_info;
    }

    @Override
    public void initData() {
    }

    @Override
    public BasePresenter createPresenter() {
        // The view is attached before the presenter is returned, so the presenter's callbacks can
        // reach this fragment.
        presenter = new StaffInfoPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initEvents() {
        // Also reached through refreshData, so every reload reads the same argument again.
        long employeeId = getArguments().getLong(EMPLOYEE_ID);
        presenter.loadStaffInfo(employeeId);
    }

    @Override
    public void showStaffInfo(StaffInfoResp info) {
        // The content root is made visible only once data has arrived.
        mRoot.setVisibility(View.VISIBLE);
        staffInfo=info;
        StaffManageResp myemployee = info.myemployee;
        StaffManageResp.UserBean user = myemployee.user;
        // Falls back to the username when the phone is null or empty.
        if (TextUtils.isEmpty(user.phone)) {
            mTvPhone.setText(user.username);
        } else {
            mTvPhone.setText(user.phone);
        }

        mTvGender.setText(user.sex);
        mTvName.setText(user.nickname);
        mTvTime.setText(DateUtils.formatTime(myemployee.agreeTime, "yyyy-MM-dd"));
        ImageLoader.load(mIvPic, user.headPortrait);
        StaffInfoResp.SharewalletBean sharewallet = info.sharewallet;
        // Status 1 shows the quota and ratio rows, but only when a share wallet exists. For
        // example, ratio 0.75 is multiplied by 100 before being put into R.string.di.
        if (myemployee.status==1){
            int visibility;
            if (sharewallet != null) {
                mTvQuota.setText(TextFormatUtils.formatAmount(sharewallet.shareLimit));
                String result = TextFormatUtils.multiplyFormatted(sharewallet.ratio, 100);
                mTvProportion.setText(super.getString(R.string.di, result));
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            mTvProportionTitle.setVisibility(visibility);
            mTvProportion.setVisibility(visibility);
            mTvQuotaTitle.setVisibility(visibility);
            mTvQuota.setVisibility(visibility);
            mLine6.setVisibility(visibility);
            mLine7.setVisibility(visibility);
        }else {
            mLine.setVisibility(View.GONE);
            mTvProportionTitle.setVisibility(View.GONE);
            mTvProportion.setVisibility(View.GONE);
            mTvQuotaTitle.setVisibility(View.GONE);
            mTvQuota.setVisibility(View.GONE);
            mLine6.setVisibility(View.GONE);
            mLine7.setVisibility(View.GONE);

            mTvLeaveTime.setVisibility(View.VISIBLE);
            mTvLeave.setVisibility(View.VISIBLE);
            mViewLeave.setVisibility(View.VISIBLE);
            mTvLeaveTime.setText(DateUtils.formatTime(myemployee.leaveTime, "yyyy-MM-dd"));
        }

    }

    @Override
    public void refreshData() {
        // Reloads by rerunning initEvents, which re-reads the id and requests the info again.
        initEvents();
    }

    @Override
    public void closePage() {
        activity.finish();
    }

    @Override
    public void showSaveSuccess(ReqFamilyBuyInfo data) {
        ToastUtils.showToast("设置成功");
        // Shows the values from the request that was sent instead of reloading. It also copies
        // them into staffInfo so the next dialog opens with them.
        mTvQuota.setText(TextFormatUtils.formatAmount(data.shareLimit));
        String result = TextFormatUtils.multiplyFormatted(data.ratio, 100);
        mTvProportion.setText(super.getString(R.string.di, result));
        staffInfo.sharewallet.ratio= data.ratio;
        staffInfo.sharewallet.shareLimit= data.shareLimit;
    }

    @OnClick({R.id.tv_quota, R.id.tv_proportion, R.id.btn_delete,R.id.btn_pre_last})
    public void onViewClicked(View view) {
        // A further time-based guard, on top of the debouncing click listeners set in the binding.
        if (RapidClickGuard.getInstance().isRapidClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_quota:
                showQuotaDialog();
                break;
            case R.id.tv_proportion:
                showRatioDialog();
                break;
            case R.id.btn_delete:
                showDeleteDialog();
                break;
            case R.id.btn_pre_last:
                showLeaveDialog();
                break;
            default:
                break;
        }
    }

    //显示抵换比例的选择器
    private void showRatioDialog() {
        final StaffInfoResp.SharewalletBean sharewallet = staffInfo.sharewallet;
        final double ratio = sharewallet.ratio;
        CardTypePickerDialog pickerDialog = new CardTypePickerDialog(activity);
        // A ratio of 1 selects row 0, 0.75 row 1, 0.5 row 2 and 0.25 row 3. Any other value passes
        // -1.
        pickerDialog.setSelectedPosition(ratio == RATIO_100 ? 0 :
                (ratio == RATIO_75 ? 1 : (ratio == RATIO_50 ? 2 : (ratio == RATIO_25 ? 3 : -1))));
        pickerDialog.showWithItems((item, view, position) -> {
                    // A position outside 0 to 3 leaves ratio1 at 0.
                    double ratio1 = 0;
                    switch (position) {
                        case 3:
                            ratio1 = RATIO_25;
                            break;
                        case 2:
                            ratio1 = RATIO_50;
                            break;
                        case 1:
                            ratio1 = RATIO_75;
                            break;
                        case 0:
                            ratio1 = RATIO_100;
                            break;
                    }
                    // Picking the current ratio sends nothing. For example, with ratio 0.75,
                    // choosing row 1 returns here.
                    if (ratio1 == ratio) {
                        return;
                    }
                    // The request copies id, shareUserId and shareLimit from the current wallet
                    // and changes only the ratio.
                    ReqFamilyBuyInfo data = new ReqFamilyBuyInfo();
                    data.id = sharewallet.id;
                    data.shareUserId = sharewallet.shareUserId;
                    data.ratio = ratio1;
                    data.shareLimit = sharewallet.shareLimit;
                    requestSave(data);
                }, "选择抵换额度", new String[]{getString(R.string.di_100), getString(R.string.di_75)
                , getString(R.string.di_50), getString(R.string.di_25)}
        );
    }

    //编辑家庭额度
    private void showQuotaDialog() {

        final StaffInfoResp.SharewalletBean sharewallet = staffInfo.sharewallet;
        // The listeners below capture the sharewallet and EditText from this first call. Later
        // calls only re-show the same dialog.
        if (quoteDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_staff_quote, null);
            quoteDialog = new AlertDialog.Builder(activity).setView(view).show();
            EditText et = view.findViewById(R.id.et_input);
            Button btnNo = view.findViewById(R.id.btn_cancel);
            Button btnYes = view.findViewById(R.id.btn_send);
            btnNo.setOnClickListener(view1 -> {
                quoteDialog.dismiss();
            });
            TextFormatUtils.limitDecimalInput(et);
            if (sharewallet != null) {
                et.setText(TextFormatUtils.formatAmount(sharewallet.shareLimit));
            }
            btnYes.setOnClickListener(view1 -> {
                String string = et.getText().toString().trim();
                // Blank input is ignored and the dialog stays open.
                if (TextUtils.isEmpty(string)) {
                    return;
                }
                try {
                    ReqFamilyBuyInfo data = new ReqFamilyBuyInfo();
                    data.id = sharewallet.id;
                    data.shareUserId = sharewallet.shareUserId;
                    data.ratio = sharewallet.ratio;
                    // Double.valueOf throws on text it cannot parse; the exception is caught and a
                    // toast is shown. The dialog is dismissed in both cases.
                    data.shareLimit = Double.valueOf(string);
                    requestSave(data);
                } catch (Exception e) {
                    ToastUtils.showToast("请输入正确额度");
                }
                quoteDialog.dismiss();
            });
        } else {
            quoteDialog.show();
        }
    }
    private void showLeaveDialog() {
        new SelectDialog(activity).setTitleText("确认该员工已离职?")
                .setLeftTextRes(R.string.cancel)
                .setRightTextRes(R.string.confirm)
                .setRightListener(v -> {
                    // Sends the employee record id and user id. On success the presenter triggers
                    // refreshData.
                    presenter.leaveEmployee(staffInfo.myemployee.id, staffInfo.myemployee.userId);
                })
                .show();
    }
    private void requestSave(ReqFamilyBuyInfo data) {
        // Saving needs a pay password. If none is set, the user is prompted to set one and this
        // request is dropped.
        if (UserPrefs.getInstance().isPayPasswordSet()) {
            showPayPasswordDialog(data);
        } else {
            PayPasswordDialogs.showSetPayPasswordDialog(activity);
        }
    }

    private void showPayPasswordDialog(ReqFamilyBuyInfo data) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View contentView = View.inflate(activity, R.layout.dialog_pas, null);
        final AlertDialog dialog = builder.setView(contentView).show();
        PayPasswordEditText editText = contentView.findViewById(R.id.et_password);
        // When the full password is entered, the dialog closes and the encrypted password is sent
        // along with the pending data.
        editText.setInputEndListener(password -> {
            dialog.dismiss();
            presenter.saveShareLimit(data, CryptoUtils.encrypt(password));

        });
        // Focus is taken first, and the keyboard request is posted so that it runs after the
        // dialog's view is laid out.
        editText.requestFocus();
        editText.post(() -> {
            showKeyboard(editText);
        });
    }

    private void showKeyboard(PayPasswordEditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    private void showDeleteDialog(){
        new SelectDialog(activity).setTitleText("删除后不可恢复,是否确认?")
                .setLeftTextRes(R.string.cancel)
                .setRightTextRes(R.string.confirm)
                .setRightListener(v -> {
                    // On success the presenter calls closePage, which finishes the activity.
                    presenter.deleteEmployee(staffInfo.myemployee.id, staffInfo.myemployee.userId);
                })
                .show();
    }


}
