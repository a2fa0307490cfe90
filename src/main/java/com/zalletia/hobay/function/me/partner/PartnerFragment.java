/*
 * Entry screen for choosing a partner kind. startPartnerPage stores the type in SpHelper2 and then
 * routes to this fragment, the info page or the check-state page. Inside this fragment, the normal
 * and city buttons open SelectPartnerFrag with a city flag. An RxBus event or an OK result from a
 * launched activity closes the host activity, and the menu-right certificate click opens
 * CertificateActivityKT.
 */
package com.zalletia.hobay.function.me.partner;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.rx.RxBus;
import com.zalletia.hobay.function.me.partner.agreement.CheckStateFragment;
import com.zalletia.hobay.function.me.partner.certificate.CertificateActivityKT;
import com.zalletia.hobay.function.me.partner.info.PartnerInfoFragKT;
import com.zalletia.hobay.function.me.partner.select.SelectPartnerFrag;
import com.zalletia.hobay.setting.Environmental;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.SpHelper2;

public class PartnerFragment extends BaseFragment implements CommonActivity.OnMenuRightClickListener {

    public static final String PARTNER_TYPE = "partnerType";

    /**
     * The type is saved before routing so later pages can read it under PARTNER_TYPE. For example,
     * type 4 stores 4 and opens PartnerInfoFragKT, while 1, 2, 7 or any other unlisted value is
     * stored but opens nothing.
     */
    public static void startPartnerPage(int type, Context context) {
        SpHelper2.getInstance().put(PARTNER_TYPE, type);
        switch (type) {
            case 0:
                // Opens this fragment inside CommonActivity, titled with partnerTitle from the
                // environment's second bean.
                CommonActivity.start(context, Environmental.INSTANCE.getBean2().partnerTitle, PartnerFragment.class);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
                PartnerInfoFragKT.start(context);
                break;
            case 9:
                CheckStateFragment.start(context);
                break;
            default:
                break;
        }

    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvents() {

    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
        // The subscription is kept through addDisposable, so it is held with the fragment's other
        // disposables; any event it delivers finishes the host activity.
        addDisposable(RxBus.subscribe(6).onEvent(this::refreshData).build());
    }

    /**
     * The payload is ignored; reaching here always closes the host activity.
     */
    private void refreshData(Object data) throws Exception {
        finishActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_partner;
    }

    @OnClick({R.id.city, R.id.normal})
    public void onViewClicked(View view) {
        // Returns early when RapidClickGuard reports a rapid click; this check is on top of the
        // debouncing done by the click binding.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.normal:
                // The flag is false for the normal button and true for the city button.
                SelectPartnerFrag.start(activity,false);
                break;
            case R.id.city:
                SelectPartnerFrag.start(activity,true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. An OK result is passed on to the host activity's caller and
        // the host closes; any other result leaves this page open.
        if (resultCode == -1) {
            activity.setResult(resultCode);
            finishActivity();
        }
    }

    @Override
    public String getTitle() {
        // The fixed query label is run through Environmental.resetPartnerName before it is shown.
        return Environmental.INSTANCE.resetPartnerName("焕商查询");
    }


    @Override
    public void onCertificateClick(View v) {
        // Reached from CommonActivity's right menu button, because this fragment is registered as
        // its OnMenuRightClickListener.
        startActivity(new Intent(activity, CertificateActivityKT.class));
    }
}
