/*
 * Shows the kinship list handed over in its arguments, opens a detail screen for a tapped row, and
 * writes back the record that screen returns. initData reads the list, then builds the
 * RecyclerView and adapter. Taps go through openDetail, which remembers the position and starts
 * CommonActivity for a result. onActivityResult uses that remembered position to replace the row.
 * The fragment has no presenter.
 */
package com.zalletia.hobay.function.application.familyBuy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.familyBuy.RspFamilyKinshipListInfo;
import com.zalletia.hobay.function.application.familyBuy.familyDetail.FamilyDetailFragment;
import com.zalletia.hobay.function.home.search.goodlist.GridSpacingItemDecoration;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.RapidClickGuard;

import java.util.ArrayList;

public class FamilyBuyHomeListFragment extends BaseFragment {

    @BindView(R.id.rv_family_list)
    RecyclerView mRvFamilyList;

    /**
     * The detail screen is expected to answer with this value plus 2; any other result leaves the
     * list unchanged.
     */
    private static final int REQUEST_CODE_DETAIL = 101;
    public static final String ARG_KIN_SHIP_INFO = "args_kin_ship_info";

    private ArrayList<RspFamilyKinshipListInfo.MyKinshipListBean> kinshipList;
    private FamilyBuyHomeAdapter adapter;
    /**
     * Position of the last opened row, read in onActivityResult to find the entry the returned
     * record replaces.
     */
    private int mClickedPostion;

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (null != arguments) {
            // Without arguments kinshipList stays null and the adapter shows no rows.
            kinshipList = arguments.getParcelableArrayList(FamilyBuyHomeActivity.ARG_KIN_SHIP_LIST_INFO);
        }
        setupRecyclerView();
    }

    @Override
    public void initEvents() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_family_buy_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    private void setupRecyclerView() {
        mRvFamilyList.setLayoutManager(new LinearLayoutManager(activity));
        // Half of 16dp in pixels, rounded to nearest by adding 0.5 before truncating: if 16dp is
        // 42px, 21 + 0.5 truncates to 21.
        int spacing = (int) (DisplayUtils.dpToPx(16.0F) / 2f + 0.5);
        mRvFamilyList.addItemDecoration(new GridSpacingItemDecoration(1, 2 * spacing, 2 * spacing, spacing, spacing, 2 * spacing));
        // The adapter gets this same list instance, so a later kinshipList.set changes the
        // adapter's data directly.
        adapter = new FamilyBuyHomeAdapter(kinshipList, activity, this::onItemClick);
        mRvFamilyList.setAdapter(adapter);
    }

    private void onItemClick(RspFamilyKinshipListInfo.MyKinshipListBean myKinshipListBeans, View view, int parentPosition) {
        openDetail(myKinshipListBeans, parentPosition);
    }

    private void openDetail(RspFamilyKinshipListInfo.MyKinshipListBean myKinshipListBean, int parentPosition) {
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        mClickedPostion = parentPosition;
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_KIN_SHIP_INFO, myKinshipListBean);
        Intent intent = new Intent(activity, CommonActivity.class);
        // CommonActivity is told by name which fragment to host, what title to show and which
        // arguments to pass; the bundle carries the tapped record under ARG_KIN_SHIP_INFO.
        intent.putExtra("fragmentClassName", FamilyDetailFragment.class.getName());
        intent.putExtra("commonTitle", getString(R.string.pay_affection));
        intent.putExtra("commonFragmetnArguments", bundle);
        startActivityForResult(intent, REQUEST_CODE_DETAIL);
    }

    public void updateList(ArrayList<RspFamilyKinshipListInfo.MyKinshipListBean> list) {
        kinshipList = list;
        adapter.setItems(list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 103 for this request carries an updated record, which replaces the
        // entry at mClickedPostion before the adapter refreshes.
        if (requestCode == REQUEST_CODE_DETAIL && resultCode == REQUEST_CODE_DETAIL + 2) {
            RspFamilyKinshipListInfo.MyKinshipListBean myKinshipListBean = data.getParcelableExtra(ARG_KIN_SHIP_INFO);
            kinshipList.set(mClickedPostion, myKinshipListBean);
            adapter.setItems(kinshipList);
            adapter.notifyDataSetChanged();
        }
    }
}
