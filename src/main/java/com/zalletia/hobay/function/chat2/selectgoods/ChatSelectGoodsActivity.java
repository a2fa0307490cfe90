/*
 * Hosts a five-tab pager where the user picks up to five products and returns them to the caller
 * as the activity result. Each tab is a ChatSelectGoodsChildFragment that reports item taps
 * through ProductSelectListener. This activity owns the shared selectedProducts list, enforces the
 * limit and updates the counter text and the confirm button. It also tells the fragment whether it
 * may flip the item's isSelected flag. Callers launch it with start() and read the list under
 * ARGS_SELECTED_PRODUCT when the result code is RESULT_CODE_SELECTED.
 */
package com.zalletia.hobay.function.chat2.selectgoods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.rxbus.RxBus;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.chat.RspChatProduct;
import com.zalletia.hobay.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class ChatSelectGoodsActivity extends BaseActivity implements ChatSelectGoodsChildFragment.ProductSelectListener {

    public static final String ARGS_SELECTED_PRODUCT = "args_seleted_product";
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager viewPager;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_select_item)
    TextView mTVSelectItem;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;

    private int[] tabTitles;
    /**
     * Shared by all tabs and holding the same RspChatProduct objects the adapters show, so
     * clearing isSelected here changes their check marks once the lists redraw.
     */
    private ArrayList<RspChatProduct> selectedProducts = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.act_chat_select_goodes;
    }

    @Override
    public void initData() {
        mTvCenter.setText("选择商品");
        initViewPager();
    }

    private void initViewPager() {
        tabTitles = getTabTitles();
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The title's string resource id itself is handed to the fragment and later
                // decides which list the presenter loads.
                return createFragment(tabTitles[position]);
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(tabTitles[position]);
            }
        });
        // With five tabs, a limit of 4 on each side keeps every page alive once it has been
        // created instead of rebuilding it on swipe.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The parameter receives a tab title string resource id, not an index; it is stored under
     * ARG_ENTER_POSITION.
     */
    private Fragment createFragment(int position) {
        ChatSelectGoodsChildFragment frag = new ChatSelectGoodsChildFragment();
        Bundle args = new Bundle();
        args.putInt(ChatSelectGoodsChildFragment.ARG_ENTER_POSITION, position);
        frag.setArguments(args);
        return frag;
    }

    private int[] getTabTitles() {
        return new int[]{R.string.chat_my_collection, R.string.shopping_cart, R.string.chat_already_buy,
                R.string.chat_browsed, R.string.chat_my_product};
    }

    @Override
    public void initListeners() {

    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                ToastUtils.showToast("点击了搜索");
                break;
            case R.id.bt_confirm:
                Intent data = new Intent();
                data.putParcelableArrayListExtra(ARGS_SELECTED_PRODUCT, selectedProducts);
                // Callers must check for RESULT_CODE_SELECTED rather than RESULT_OK to find the
                // selected list.
                setResult(RESULT_CODE_SELECTED, data);
                finish();
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public boolean onProductSelected(RspChatProduct product, boolean isRefresh) {
        if (isRefresh) {
            // On refresh, unmark every chosen product, empty the list, reset the counter and post
            // event 14 so subscribed tabs redraw their check marks.
            for (RspChatProduct stylish : this.selectedProducts) stylish.isSelected = false;
            this.selectedProducts.clear();
            mBtConfirm.setEnabled(selectedProducts.size() > 0);
            mTVSelectItem.setText(getString(R.string.how_many_in_five, selectedProducts.size()));
            RxBus.getInstance().post(14, true);
            return true;
        } else {
            // Only adding is limited and deselecting is always allowed. For example, with five
            // chosen, tapping a sixth returns false and leaves it unchecked, while tapping one of
            // the five removes it.
            if (!product.isSelected && selectedProducts.size() >= 5) {
                ToastUtils.showToast("最多只能选择5个商品");
                return false;
            }
        }

        // isSelected still holds the state from before the tap, because the fragment flips it only
        // after this method returns true.
        if (product.isSelected) {
            selectedProducts.remove(product);
        } else {
            selectedProducts.add(product);
        }
        mBtConfirm.setEnabled(selectedProducts.size() > 0);
        mTVSelectItem.setText(getString(R.string.how_many_in_five, selectedProducts.size()));
        return true;
    }

    public static final int RESULT_CODE_SELECTED = 0x65;

    public static void start(Activity activity,int requestCode) {
        Intent intent = new Intent(activity, ChatSelectGoodsActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }
}
