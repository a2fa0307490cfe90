/*
 * Shows a paged list of wallet records that can be filtered as all, in or out, and opens a detail
 * screen when a row is tapped. start passes the wallet id and the infoType flag as extras.
 * initData hands them to the presenter and wires up the adapter, load-more and the filter popup.
 * initEvents then asks for page 1 and the type-name map. The presenter answers through showList,
 * onLoadFailed and showTypeMap, and payType is the shared filter that every page request carries.
 */
package com.zalletia.hobay.function.me.assets.paydetail;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.me.PayDetailInfo;
import com.zalletia.hobay.data.response.me.PayDetailResp;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.function.home.search.goodlist.CustomLoadMoreView;

import java.util.Map;

public class PayDetailActivity extends BaseActivity implements PayDetailContract.PayDetailView {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private PayDetailAdapter adapter;
    private PayDetailPopup popupWindow;
    private PayDetailPresenter presenter98;

    private String payType;


    /**
     * The extra keys here must match those read in initData; a missing wallet id falls back to -1
     * there.
     */
    public static void start(BaseActivity act, int walletId,boolean infoType) {
        Intent i = new Intent(act, PayDetailActivity.class);
        i.putExtra("PayDetailEnter", walletId);
        i.putExtra("infoType",infoType);
        act.startActivity(i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_pay_detail;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter98 = new PayDetailPresenter();
        presenter98.attachView(this);
        return presenter98;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        int walletId = intent.getIntExtra("PayDetailEnter",-1);
        boolean infoType = intent.getBooleanExtra("infoType",false);
        // configure must run before any loadPage call, because the presenter reads the wallet id
        // and merchant mode on every request.
        presenter98.configure(walletId,infoType);

        // The adapter gets the same infoType as the presenter, so its type codes match the map the
        // presenter loads.
        adapter = new PayDetailAdapter(infoType);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(() -> loadNextPage(), mRecycler);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(infoType,adapter, view, position));
        mRecycler.setAdapter(adapter);

        popupWindow = new PayDetailPopup(this);
        popupWindow.setListener(view -> onTypeSelected(view));
    }

    private void loadNextPage() {
        // The next page comes from the rows already held, at 10 per page to match the presenter's
        // page size: 20 rows give 20 / 10 + 1 = 3.
        int page = adapter.getItemCount() / 10 + 1;
        presenter98.loadPage(payType, page);
    }

    private void onItemClick(boolean infoType,BaseQuickAdapter adapter, View view, int position) {
        // The detail screen reloads the record by this id, using the same infoType so it calls the
        // same family of endpoints.
        PayDetailResp resp = (PayDetailResp) adapter.getData().get(position);
        long detailId = resp.id;
        PayDetailInfoFragment.start(this, detailId,infoType);
    }

    private void onTypeSelected(View view) {
        if (!(view instanceof TextView)) {
            return;
        }
        String typeName = ((TextView) view).getText().toString().trim();
        // Picking the filter that is already shown returns early, so no duplicate page-1 request
        // is sent.
        if (typeName.equals(tvRight.getText().toString().trim())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_all:
                tvRight.setText(typeName);
                payType = "all";
                break;
            case R.id.tv_pay_in:
                tvRight.setText(typeName);
                payType = "in";
                break;
            case R.id.tv_pay_out:
                tvRight.setText(typeName);
                payType = "out";
                break;
            default:
                break;
        }

        // A filter change always restarts at page 1, which the presenter reports as a replacing
        // load rather than an append.
        presenter98.loadPage(payType, 1);
    }

    @Override
    public void initEvents() {
        // The default filter must be set here, before the first request, because loadData and
        // onTypeSelected both read payType.
        payType = "all";
        presenter98.loadPage(payType, 1);
        presenter98.loadTypeMap();
    }

    @Override
    public void showList(RspSearchInfo<PayDetailResp> data, boolean loadMore) {
        // The base class applies the page with the loadMore flag. Once the adapter holds at least
        // totalCount rows, load-more ends; for example, 30 rows with a totalCount of 30 stops
        // paging.
        super.setSearchResult(data, loadMore, adapter);
        if (adapter.getData().size() >= data.totalCount) {
            adapter.loadMoreEnd();
        }
        updateEmptyView();
    }

    @Override
    public void onLoadFailed(boolean loadMore) {
        // Only a failed follow-up page marks the load-more footer as failed; a failed first page
        // just makes sure the empty view is installed.
        if (loadMore) {
            adapter.loadMoreFail();
        }
        updateEmptyView();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showTypeMap(Map<String, String> map) {
        adapter.setTypeMap(map);
    }

    @OnClick({R.id.bt_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                // Shows the filter popup as a drop-down anchored to the right-hand title text.
                popupWindow.show(tvRight);
                break;
        }
    }

    private void updateEmptyView() {
        // The empty layout is attached only once, and the adapter shows it whenever its data list
        // is empty.
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(R.layout.empty, mRecycler);
        }
    }

    @Override
    public void showDetail(PayDetailInfo.WallDetail detail) {

    }
}
