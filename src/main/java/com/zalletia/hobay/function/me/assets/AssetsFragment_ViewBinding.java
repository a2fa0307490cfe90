/*
 * Connects AssetsFragment's annotated fields and click handler to the views of its inflated
 * layout, and later detaches them. The constructor looks up each required view by id, assigns it
 * to the fragment's field where one exists, and routes its clicks to onViewClicked; unbind undoes
 * all of this once. Twelve views are kept here only so unbind can remove their listeners, three of
 * them label views with no field in the fragment.
 */
package com.zalletia.hobay.function.me.assets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.view.StatisticsCircleView;

public class AssetsFragment_ViewBinding implements Unbinder {

    /**
     * The bound fragment; unbind sets it to null, which is how a second unbind is detected.
     */
    private AssetsFragment target;
    /**
     * Each saved click view is held so unbind can clear its listener; the fragment's own fields
     * are cleared separately.
     */
    private View questionView;
    private View circleView;
    private View cbpView;
    private View cbpCardView;
    private View cashView;
    private View cbpFirstView;
    private View cbpSecondView;
    private View cbpThirdView;
    private View serviceMoneyView;
    private View cbpCardLabelView;
    private View cbpSurplusView;
    private View cashLabelView;
    /**
     * Must run on the main thread, as it touches views. findRequiredView throws
     * IllegalStateException naming the quoted field or method when an id is absent from source,
     * and castView throws when the view has the wrong class, so a layout change breaks binding at
     * once instead of leaving a null field.
     */
    @UiThread
    public AssetsFragment_ViewBinding(AssetsFragment target, View source) {
        this.target = target;
        target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
        View view;
        // A view that is both a field and a click target is found once and then cast, so the same
        // instance serves both.
        view = Utils.findRequiredView(source, R.id.tv_question, "field 'mTvQuestion' and method 'onViewClicked'");
        target.mTvQuestion = Utils.castView(view, R.id.tv_question, "field 'mTvQuestion'", ImageView.class);
        questionView = view;
        // Clicks go through ButterKnife's debouncing listener, which ignores a click arriving
        // before it re-enables itself on the main thread, then reach onViewClicked with the
        // clicked view so its id picks the route.
        questionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This target is the constructor parameter, not the field, so nulling the field in
                // unbind does not stop these calls; only removing the listener does.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.circle, "field 'mCircle' and method 'onViewClicked'");
        target.mCircle = Utils.castView(view, R.id.circle, "field 'mCircle'", StatisticsCircleView.class);
        circleView = view;
        circleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cbp, "field 'mTvCbp' and method 'onViewClicked'");
        target.mTvCbp = Utils.castView(view, R.id.cbp, "field 'mTvCbp'", TextView.class);
        cbpView = view;
        cbpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cbp_card, "field 'mTvCbpCard' and method 'onViewClicked'");
        target.mTvCbpCard = Utils.castView(view, R.id.cbp_card, "field 'mTvCbpCard'", TextView.class);
        cbpCardView = view;
        cbpCardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cash, "field 'mTvCash' and method 'onViewClicked'");
        target.mTvCash = Utils.castView(view, R.id.tv_cash, "field 'mTvCash'", TextView.class);
        cashView = view;
        cashView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cbp_first, "field 'mTvCbpFirst' and method 'onViewClicked'");
        target.mTvCbpFirst = Utils.castView(view, R.id.tv_cbp_first, "field 'mTvCbpFirst'", TextView.class);
        cbpFirstView = view;
        cbpFirstView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cbp_second, "field 'mTvCbpSecond' and method 'onViewClicked'");
        target.mTvCbpSecond = Utils.castView(view, R.id.tv_cbp_second, "field 'mTvCbpSecond'", TextView.class);
        cbpSecondView = view;
        cbpSecondView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cbp_third, "field 'mTvCbpThird' and method 'onViewClicked'");
        target.mTvCbpThird = Utils.castView(view, R.id.tv_cbp_third, "field 'mTvCbpThird'", TextView.class);
        cbpThirdView = view;
        cbpThirdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service_money, "field 'mTvServiceMoney' and method 'onViewClicked'");
        target.mTvServiceMoney = Utils.castView(view, R.id.tv_service_money, "field 'mTvServiceMoney'", TextView.class);
        serviceMoneyView = view;
        serviceMoneyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last three ids are click targets only, with no matching field, so they are looked up
        // without a cast.
        view = Utils.findRequiredView(source, R.id.tv_cbp_card, "method 'onViewClicked'");
        cbpCardLabelView = view;
        cbpCardLabelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cbp_surplus, "method 'onViewClicked'");
        cbpSurplusView = view;
        cbpSurplusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cash_label, "method 'onViewClicked'");
        cashLabelView = view;
        cashLabelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AssetsFragment target = this.target;
        // A second call finds target already null and throws rather than failing later on the
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding counts as unbound even if a later step throws.
        this.target = null;

        // Nulling the fragment's fields keeps it from holding views after they are gone; any use
        // afterwards fails with a NullPointerException.
        target.mTvTotalMoney = null;
        target.mTvQuestion = null;
        target.mCircle = null;
        target.mTvCbp = null;
        target.mTvCbpCard = null;
        target.mTvCash = null;
        target.mTvCbpFirst = null;
        target.mTvCbpSecond = null;
        target.mTvCbpThird = null;
        target.mTvServiceMoney = null;

        // Removing each listener breaks the link from the view back to the fragment through the
        // captured parameter.
        questionView.setOnClickListener(null);
        questionView = null;
        circleView.setOnClickListener(null);
        circleView = null;
        cbpView.setOnClickListener(null);
        cbpView = null;
        cbpCardView.setOnClickListener(null);
        cbpCardView = null;
        cashView.setOnClickListener(null);
        cashView = null;
        cbpFirstView.setOnClickListener(null);
        cbpFirstView = null;
        cbpSecondView.setOnClickListener(null);
        cbpSecondView = null;
        cbpThirdView.setOnClickListener(null);
        cbpThirdView = null;
        serviceMoneyView.setOnClickListener(null);
        serviceMoneyView = null;
        cbpCardLabelView.setOnClickListener(null);
        cbpCardLabelView = null;
        cbpSurplusView.setOnClickListener(null);
        cbpSurplusView = null;
        cashLabelView.setOnClickListener(null);
        cashLabelView = null;
    }
}
