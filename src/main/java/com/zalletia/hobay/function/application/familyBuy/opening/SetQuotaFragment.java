/*
 * Shows the family-sharing setup screen: it fills two avatars, a title with both names highlighted
 * and the other user's phone from the fragment arguments, then collects a monthly quota.
 * Submitting is enabled only while the agreement checkbox is ticked, and the quota text must parse
 * to a positive number before anything is sent. A passing tap builds a ReqFamilyBuyInfo from the
 * parsed quota, the other user's id and the appellation, and hands it to the registered
 * SubmitListener. The hosting code must call setListener, or a valid submit does nothing. The
 * arguments must carry "args_user_info" and "args_share_user_appellation" before initData runs.
 */
package com.zalletia.hobay.function.application.familyBuy.opening;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.familyBuy.ReqFamilyBuyInfo;
import com.zalletia.hobay.data.response.user.RspUserInfo;
import com.zalletia.hobay.function.webview.WebViewFragment;
import com.zalletia.hobay.utils.AppConstants;
import com.zalletia.hobay.utils.FormValidator;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.ValidationException;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.CustomEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class SetQuotaFragment extends BaseFragment {
    @BindView(R.id.iv_left_avatar)
    CircleImageView mIvLeftAvatar;
    @BindView(R.id.iv_right_avatar)
    CircleImageView mIvRightAvatar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.et_month_quota)
    CustomEditText mEtMonthQuota;
    @BindView(R.id.cb_read_and_accept)
    CheckBox mCbReadAndAccept;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Read from the arguments in initData; buildRequest depends on these two fields.
     */
    private RspUserInfo userInfo;
    private String shareAppellation;
    /**
     * Written on each validateQuota call, even when validation then fails, but read only after it
     * has passed.
     */
    private Double quota;

    public interface SubmitListener {
        void onSubmitClick(ReqFamilyBuyInfo reqFamilyBuyInfo);
    }

    private SubmitListener listener;

    @Override
    public void onReloadData() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        userInfo = bundle.getParcelable("args_user_info");
        shareAppellation = bundle.getString("args_share_user_appellation");

        String leftAvatar = UserPrefs.getInstance().getAvatar();
        ImageLoader.load(mIvLeftAvatar, leftAvatar);
        // The left avatar is the signed-in user from preferences; the right is the user being
        // shared with.
        ImageLoader.load(mIvRightAvatar, userInfo.headPortrait);

        String rightName = userInfo.getName() + "(" + shareAppellation + ")";
        mTvTitle.setText(buildTitleSpan(getString(R.string.me), rightName));

        mTvDes.setText(userInfo.phone);

        // The button's starting state comes from the layout; from here on it follows the checkbox
        // on every change.
        mCbReadAndAccept.setOnCheckedChangeListener(((buttonView, isChecked) -> updateSubmitButton(buttonView, isChecked)));

        // Limits typing to decimal input, which narrows but does not replace the parse check in
        // validateQuota.
        TextFormatUtils.limitDecimalInput(mEtMonthQuota);
    }

    private void updateSubmitButton(CompoundButton buttonView, boolean isChecked) {
        mBtnSubmit.setEnabled(isChecked);
    }

    // Highlights both names in the title text.
    private SpannableString buildTitleSpan(String leftName, String rightName) {
        String wei = App.getInstance().getString(R.string.wei);
        String bestow = App.getInstance().getString(R.string.pay_affection);
        SpannableString titleSpan = new SpannableString(leftName + wei + rightName + bestow);
        int color = ContextCompat.getColor(activity, R.color.family_buy_yellow);
        // Ranges are end-exclusive character offsets into the joined string; with a one-char
        // leftName and wei and "Ann(Mom)" as rightName, the spans cover 0 to 1 and 2 to 10.
        titleSpan.setSpan(new ForegroundColorSpan(color), 0, leftName.length(), 33);
        titleSpan.setSpan(new ForegroundColorSpan(color), (leftName + wei).length(), (leftName + wei + rightName).length(), 33);
        return titleSpan;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_set_quota;
    }

    public void setListener(SubmitListener listener) {
        this.listener = listener;
    }

    private ReqFamilyBuyInfo buildRequest() {
        ReqFamilyBuyInfo reqFamilyBuyInfo = new ReqFamilyBuyInfo();
        reqFamilyBuyInfo.shareLimit = this.quota;
        // Only one user id is ever sent, wrapped in an array.
        reqFamilyBuyInfo.shareUserIds = new long[]{userInfo.id};
        reqFamilyBuyInfo.shareUserAppellation = this.shareAppellation;
        return reqFamilyBuyInfo;
    }

    @OnClick({R.id.btn_submit, R.id.tv_hobay_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The event is logged before validation, so taps that fail validation are counted
                // too.
                App.logUmengEvent("Family_Purchase-Open");
                if (validateQuota()) {
                    if (null != listener) {
                        listener.onSubmitClick(buildRequest());
                    }
                }
                break;
            case R.id.tv_hobay_protocol:
                Bundle bundle = new Bundle();
                bundle.putString("link", AppConstants.NO_KINSHIP_URL);
                // Opens the protocol page in a WebViewFragment, passing the URL under the "link"
                // key.
                openFragment(getString(R.string.hobay_family_buy_protocol_title), WebViewFragment.class, bundle);
                break;
        }
    }

    private boolean validateQuota() {
        try {
            // checkNotEmpty throws ValidationException for an empty field, which the outer catch
            // turns into a toast.
            FormValidator.checkNotEmpty(mEtMonthQuota);
            String quotaStr = mEtMonthQuota.getText().toString().trim();
            try {
                // "12.5" parses to 12.5 and passes; "abc" throws here and is reported as a format
                // error; "0" or "-3" parse but fail the next check.
                quota = Double.valueOf(quotaStr);
            } catch (Exception e) {
                // Thrown from inside the inner catch, so it escapes to the outer catch rather than
                // being swallowed here.
                throw new ValidationException(getString(R.string.tips_input_format_error), mEtMonthQuota);
            }
            if (quota <= 0) {
                throw new ValidationException(getString(R.string.debt_count_must_big_than_zero), mEtMonthQuota);
            } else {
                return true;
            }
        } catch (ValidationException e) {
            ToastUtils.showToast(e.getMessage());
            return false;
        }
    }
}
