/*
 * Shows the details of one dishonesty record, passed in the fragment's arguments under
 * DISHONESTY_DATA_KEY. DishonestyListFragment fills those arguments when a row is tapped. This
 * fragment has no presenter and loads nothing, and all its fields are filled once in initEvents.
 */
package com.zalletia.hobay.function.home.message.dishonesty;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.home.message.DishonestyResp;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

public class DishonestyInfoFragment extends BaseFragment {


    /**
     * DishonestyListFragment stores the clicked DishonestyResp under this key as a Parcelable.
     */
    public static final String DISHONESTY_DATA_KEY = "dishonestyData";

    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_company_representatives)
    TextView mTvCompanyRepresentatives;
    @BindView(R.id.tv_card)
    TextView mTvCard;
    @BindView(R.id.tv_dishonesty_reason)
    TextView mTvDishonestyReason;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_company_license)
    ImageView mIvCompanyLicense;

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initEvents() {
        DishonestyResp data = getArguments().getParcelable(DISHONESTY_DATA_KEY);
        // Without a record, the bound views keep whatever text the layout gives them.
        if (data == null) return;
        mTvCompanyName.setText(data.name);
        mTvCompanyRepresentatives.setText(data.legalPerson);
        mTvCard.setText(data.identificationCard);
        mTvDishonestyReason.setText(data.note);
        mTvTime.setText(DateUtils.convertDateFormat(data.createTime, "yyyy年MM月dd日"));
        // Only status 1 sets a state text; any other status leaves tv_state as the layout defines
        // it.
        if (data.status == 1) {
            mTvState.setText("律师函送达中");
        }
        ImageLoader.loadImage(mIvCompanyLicense, data.businesslicenseImage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_dishonesty_info;
    }
}
