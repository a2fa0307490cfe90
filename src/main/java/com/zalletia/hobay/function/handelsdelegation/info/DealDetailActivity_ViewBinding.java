/*
 * Wires DealDetailActivity's views: the constructor finds each view by id and assigns it to the
 * activity's field, and the back arrow forwards its click to onViewClicked. unbind clears the
 * fields and the listener, and throws if the bindings were already cleared.
 */
package com.zalletia.hobay.function.handelsdelegation.info;

import android.view.View;
import android.widget.Button;
import de.hdodenhof.circleimageview.CircleImageView;
import com.zalletia.hobay.function.handelsdelegation.info.view.ExpandableTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

/**
 * Binds the detail screen's views when constructed, and must be unbound once when the screen no
 * longer needs them.
 */
public class DealDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private DealDetailActivity target;

    /**
     * Kept so unbind can remove the back arrow's listener.
     */
    private View ivBackClick;

    @UiThread
    public DealDetailActivity_ViewBinding(DealDetailActivity activity) {
        // Binds from the window's decor view, so every id below must be in the activity's layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public DealDetailActivity_ViewBinding(final DealDetailActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent. Its message names both the field and the
        // click method, because this view serves both.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        // castView checks the found view is an ImageView before it is stored.
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackClick = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Each findRequiredViewAsType looks up the id under source and casts the view to the given
        // type. A missing view or a wrong type throws, naming the field, so a layout change must
        // keep these ids and types.
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.ivDetailImg = Utils.findRequiredViewAsType(source, R.id.iv_detail_img, "field 'ivDetailImg'", ImageView.class);
        target.tvDealSite = Utils.findRequiredViewAsType(source, R.id.tv_deal_site, "field 'tvDealSite'", TextView.class);
        target.tvDealSiteName = Utils.findRequiredViewAsType(source, R.id.tv_deal_site_name, "field 'tvDealSiteName'", TextView.class);
        target.mTvDealTitle = Utils.findRequiredViewAsType(source, R.id.tv_deal_title, "field 'mTvDealTitle'", TextView.class);
        target.mEtvRight = Utils.findRequiredViewAsType(source, R.id.etv_right, "field 'mEtvRight'", ExpandableTextView.class);
        target.rtyIntent = Utils.findRequiredViewAsType(source, R.id.rty_intent, "field 'rtyIntent'", RelativeLayout.class);
        target.tvDealRental = Utils.findRequiredViewAsType(source, R.id.tv_deal_rental, "field 'tvDealRental'", TextView.class);
        target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
        target.tvRemainingTime = Utils.findRequiredViewAsType(source, R.id.tv_remaining_time, "field 'tvRemainingTime'", TextView.class);
        // RoundProgress needs no import because it is in this package.
        target.rpgDrinks = Utils.findRequiredViewAsType(source, R.id.rpg_drinks, "field 'rpgDrinks'", RoundProgress.class);
        target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
        target.rpgWiring = Utils.findRequiredViewAsType(source, R.id.rpg_wiring, "field 'rpgWiring'", RoundProgress.class);
        target.tvWiring = Utils.findRequiredViewAsType(source, R.id.tv_wiring, "field 'tvWiring'", TextView.class);
        target.rpgMealCoupon = Utils.findRequiredViewAsType(source, R.id.rpg_meal_coupon, "field 'rpgMealCoupon'", RoundProgress.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.rpgClothing = Utils.findRequiredViewAsType(source, R.id.rpg_clothing, "field 'rpgClothing'", RoundProgress.class);
        target.tvClothing = Utils.findRequiredViewAsType(source, R.id.tv_clothing, "field 'tvClothing'", TextView.class);
        target.rtyDesiredClass = Utils.findRequiredViewAsType(source, R.id.rty_desired_class, "field 'rtyDesiredClass'", RelativeLayout.class);
        target.tvDesiredClass = Utils.findRequiredViewAsType(source, R.id.tv_desired_class, "field 'tvDesiredClass'", TextView.class);
        target.tvMatching = Utils.findRequiredViewAsType(source, R.id.tv_matching, "field 'tvMatching'", TextView.class);
        target.tvWantBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_want_buy_num, "field 'tvWantBuyNum'", TextView.class);
        target.tvProcurementMerchantNum = Utils.findRequiredViewAsType(source, R.id.tv_procurement_merchant_num, "field 'tvProcurementMerchantNum'", TextView.class);
        target.tvPurchasePower = Utils.findRequiredViewAsType(source, R.id.tv_purchase_power, "field 'tvPurchasePower'", TextView.class);
        // Only the view is bound here; its layout manager and adapter are not set in this class.
        target.rcyInformation = Utils.findRequiredViewAsType(source, R.id.rcy_information, "field 'rcyInformation'", RecyclerView.class);
        target.tvCheckMerchant = Utils.findRequiredViewAsType(source, R.id.tv_check_merchant, "field 'tvCheckMerchant'", TextView.class);
        target.join = Utils.findRequiredViewAsType(source, R.id.join, "field 'join'", LinearLayout.class);
        target.btnApplyToJoin = Utils.findRequiredViewAsType(source, R.id.btn_apply_to_join, "field 'btnApplyToJoin'", Button.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.rlvColonel = Utils.findRequiredViewAsType(source, R.id.rlv_colonel, "field 'rlvColonel'", RelativeLayout.class);
        // The NestedScrollView is bound as a plain field with no listener.
        target.infoDeal = Utils.findRequiredViewAsType(source, R.id.info_deal, "field 'infoDeal'", NestedScrollView.class);
        target.tvEnterpriseNum = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_num, "field 'tvEnterpriseNum'", TextView.class);
        // num, num1 and num2 are bound only as LinearLayouts; nothing here gives them content.
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", LinearLayout.class);
        target.num1 = Utils.findRequiredViewAsType(source, R.id.num1, "field 'num1'", LinearLayout.class);
        target.num2 = Utils.findRequiredViewAsType(source, R.id.num2, "field 'num2'", LinearLayout.class);
    }

    /**
     * The activity's fields are cleared so it holds no view references after unbinding. CallSuper
     * requires a subclass that overrides this to call it.
     */
    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local and the field is nulled before any view is cleared. A second
        // call therefore throws at once instead of clearing fields twice.
        DealDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared in the order they were bound.
        target.mIvBack = null;
        target.mTvCenter = null;
        target.mTvRight = null;
        target.ivDetailImg = null;
        target.tvDealSite = null;
        target.tvDealSiteName = null;
        target.mTvDealTitle = null;
        target.mEtvRight = null;
        target.rtyIntent = null;
        target.tvDealRental = null;
        target.tvVolume = null;
        target.tvRemainingTime = null;
        target.rpgDrinks = null;
        target.categoryName = null;
        target.rpgWiring = null;
        target.tvWiring = null;
        target.rpgMealCoupon = null;
        target.tvCoupon = null;
        target.rpgClothing = null;
        target.tvClothing = null;
        target.rtyDesiredClass = null;
        target.tvDesiredClass = null;
        target.tvMatching = null;
        target.tvWantBuyNum = null;
        target.tvProcurementMerchantNum = null;
        target.tvPurchasePower = null;
        target.rcyInformation = null;
        target.tvCheckMerchant = null;
        target.join = null;
        target.btnApplyToJoin = null;
        target.icon = null;
        target.name = null;
        target.tvCompanyName = null;
        target.rlvColonel = null;
        target.infoDeal = null;
        target.tvEnterpriseNum = null;
        target.num = null;
        target.num1 = null;
        target.num2 = null;

        // The back arrow's listener is removed last. Dropping ivBackClick then releases the view
        // itself.
        ivBackClick.setOnClickListener(null);
        ivBackClick = null;
    }
}
