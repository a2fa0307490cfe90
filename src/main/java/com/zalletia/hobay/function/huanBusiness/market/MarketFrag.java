/*
 * Fragment that lists companies matched to the user's products, under a header of product tags
 * that filter the list. initData wires the adapter, the header, pull-to-refresh, paging and item
 * clicks, and initEvents loads page 1. Every response comes back through one of the two
 * showMatchingResult overloads. purchaseFilter is shared by tag selection, refresh and load-more,
 * so paging stays within the chosen product. Item clicks queue pendingAction and run it only when
 * onChatLimitSuccess is called.
 */
package com.zalletia.hobay.function.huanBusiness.market;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.HuanBusiness.MatchingInfo;
import com.zalletia.hobay.data.response.HuanBusiness.RspSupplierTags;
import com.zalletia.hobay.data.response.search.RspSearchInfo2;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag;
import com.zalletia.hobay.function.huanBusiness.widget.MyTagFlowLayout;
import com.zalletia.hobay.function.huanBusiness.widget.TagAdapter2;
import com.zalletia.hobay.function.main.publishproduct.PublishProductListFragment;
import com.ruffian.library.widget.RTextView;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MarketFrag extends BaseFragment implements MatchingContract.MatchingView {

    @BindView(R.id.rcy_market)
    RecyclerView mRcyMarket;
    @BindView(R.id.refresh)
    RefreshView mRefresh;
    Unbinder unbinder;
    private MatchingPresenterImpl presenter;
    private TagAdapter2<String> tagAdapter;
    private MatchingAdapter adapter;
    private TextView companyCountView;
    private MyTagFlowLayout tagFlowLayout;
    private ImageView expandIcon;
    private TextView editorView;
    private TextView emptyProductView;
    /**
     * Labels that back tagAdapter: index 0 holds the leading tag that clears the filter, and the
     * product names follow it.
     */
    private List<String> tags;
    /**
     * initEvents passes this as the progress flag. A pull-to-refresh sets it to false, and every
     * result sets it back to true.
     */
    private boolean replaceMode = true;

    @Override
    public void initData() {
        adapter = new MatchingAdapter();
        mRcyMarket.setLayoutManager(new LinearLayoutManager(getActivity2()));
        mRcyMarket.setAdapter(adapter);
        adapter.setHeaderAndEmpty(true);
        tags = new ArrayList<>();
        // Must come after the adapter and tags exist, because the header is added to the adapter
        // and tagAdapter is built on tags.
        initHeader();
        // Reloads page 1 with the current filter through the two-argument load. Its result reaches
        // the single-argument showMatchingResult, which leaves the tags alone.
        mRefresh.setOnRefreshListener(() -> {
            replaceMode = false;
            presenter.loadMatching(1, purchaseFilter);
        });
        adapter.setOnLoadMoreListener(() -> {
            // Pages hold 10 rows, the same page size the presenter uses. With 20 rows loaded, 20 /
            // 10 + 1 asks for page 3. With 25 rows, integer division still gives page 3.
            int page = adapter.getData().size() / 10 + 1;
            presenter.loadMatching(page, purchaseFilter);
        }, mRcyMarket);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (adapter instanceof MatchingAdapter) {
                MatchingInfo item = (MatchingInfo) ((MatchingAdapter) adapter).getData().get(position);
                if (item == null) {
                    return;
                }
                int id = view.getId();
                switch (id) {
                    // Both branches only queue the navigation and start the chat-limit check; the
                    // screen opens later, from onChatLimitSuccess.
                    case R.id.chat:
                        pendingAction = () -> openChat(item);
                        presenter.chatLimit(item.userId);
                        break;
                    case R.id.ic_icon:
                    case R.id.name:
                    case R.id.rl1:
                        pendingAction = () -> openFriendData(item);
                        presenter.chatLimit(item.userId);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void openChat(MatchingInfo item) {
        ChatAct.start(activity, String.valueOf(item.userId));
    }

    private void openFriendData(MatchingInfo item) {
        FriendDataFrag.start(item.userId, activity);
    }

    /**
     * Product name that currently filters the list, or null for all products. Only onTagSelected
     * sets it; refresh and load-more reuse it.
     */
    private String purchaseFilter = null;

    /**
     * Builds the list header: a single-select tag row capped at one line, an expand toggle, the
     * matched-company count and a publish link. Tag 0 is preselected, so the first highlight
     * matches the unfiltered first load.
     */
    private void initHeader() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View header = inflater.inflate(R.layout.item_header_purchase, mRcyMarket, false);
        tagFlowLayout = header.findViewById(R.id.id_flowlayout);
        expandIcon = header.findViewById(R.id.expand);
        companyCountView = header.findViewById(R.id.companySize);
        editorView = header.findViewById(R.id.editor);
        TextView myProduct = header.findViewById(R.id.tv_my_product);
        emptyProductView = header.findViewById(R.id.empty_product);
        emptyProductView.setText("您还没有发布产品");
        myProduct.setText("我的产品");
        myProduct.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_deal_product, 0, 0, 0);
        editorView.setText("去发布>");
        tagFlowLayout.setMaxSelectCount(1);
        tagFlowLayout.setMaxLin(1);
        // A selected tag gets white text on color_f49d54, and an unselected one gets color_f49d54
        // text on color_fef0e4. Each handler recolors the view before it calls super.
        tagAdapter = new TagAdapter2<String>(tags) {
            @Override
            public View createView(FlowLayout parent, int position, String data) {
                View rootView = LayoutInflater.from(getActivity2()).inflate(R.layout.item_market_head, null);
                ((RTextView) rootView.findViewById(R.id.tag)).setText(data);
                return rootView;
            }

            @Override
            public void onSelected(int position, View view) {
                RTextView rTextView = (RTextView) view;
                rTextView.setTextColor(self.getResources().getColor(R.color.white));
                rTextView.getHelper().setBackgroundColorNormal(self.getResources().getColor(R.color.color_f49d54));
                super.onSelected(position, view);
            }

            @Override
            public void onUnselected(int position, View view) {
                RTextView rTextView = (RTextView) view;
                rTextView.setTextColor(self.getResources().getColor(R.color.color_f49d54));
                rTextView.getHelper().setBackgroundColorNormal(self.getResources().getColor(R.color.color_fef0e4));
                super.onUnselected(position, view);
            }
        };
        tagAdapter.setSelectedList(new int[]{0});
        tagFlowLayout.setOnSelectListener(this::onTagSelected);
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnFinishListener(this::updateExpandIcon);
        expandIcon.setOnClickListener(this::onExpandClick);
        editorView.setOnClickListener(this::onPublishClick);
        adapter.addHeaderView(header);
    }

    /**
     * Reloads page 1 for the tapped tag. An empty selection or an empty tag list returns without a
     * request. Position 0 clears the filter; any other position filters by that tag's text, so
     * position 2 loads tags.get(2). Only the first position is read, and the one-item select limit
     * makes it the only one.
     */
    private void onTagSelected(Set<Integer> selectedPositions) {
        List<Integer> positions = new ArrayList<>();
        if (selectedPositions.size() == 0) {
            return;
        }
        positions.addAll(selectedPositions);
        if (tags.size() == 0) {
            return;
        }
        String name = tags.get(positions.get(0));
        if (positions.get(0) == 0) {
            purchaseFilter = null;
            presenter.loadMatching(1, null);
        } else {
            purchaseFilter = name;
            presenter.loadMatching(1, name);
        }
    }

    /**
     * A line count of 1 or more shows the expand toggle; 0 or less hides it.
     */
    private void updateExpandIcon(int lines) {
        if (lines >= 1) {
            expandIcon.setVisibility(View.VISIBLE);
        } else {
            expandIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the tag row between one line and -1, which this code treats as the expanded state,
     * and swaps the arrow icon to match.
     */
    private void onExpandClick(View v) {
        if (tagFlowLayout.getMaxLin() == -1) {
            tagFlowLayout.setMaxLin(1);
            expandIcon.setImageResource(R.drawable.ic_purchase_down);
        } else {
            tagFlowLayout.setMaxLin(-1);
            expandIcon.setImageResource(R.drawable.ic_purchase_up);
        }
    }

    private void onPublishClick(View v) {
        openFragment(getString(R.string.radio_publish_product), PublishProductListFragment.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_market_matching;
    }

    @Override
    public void initEvents() {
        // Uses the four-argument overload, so the result reaches the showMatchingResult that also
        // builds the tag list.
        presenter.loadMatching(1, null, replaceMode, true);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new MatchingPresenterImpl();
        presenter.attachView(this);
        return presenter;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Handles the initial four-argument load. If the adapter is loading more, the rows are
     * appended, or an empty response ends paging. Otherwise the response replaces the list or
     * shows the empty view. Fewer than 10 rows ends paging. For example, 7 rows replace the list,
     * end paging and then build the tags.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showMatchingResult(RspSearchInfo2<MatchingInfo, RspSupplierTags, Object> info, boolean showTags) {
        mRefresh.setRefreshing(false);
        replaceMode = true;
        if (adapter.isLoading()) {
            if (info.result == null || info.result.size() == 0) {
                adapter.setEmptyView(R.layout.empty, mRcyMarket);
                adapter.loadMoreComplete();
                adapter.loadMoreEnd();
                companyCountView.setVisibility(View.GONE);
                return;
            }
            companyCountView.setVisibility(View.VISIBLE);
            adapter.addData(info.result);
            adapter.loadMoreComplete();
        } else {
            if (info.result == null || info.result.size() == 0) {
                companyCountView.setVisibility(View.GONE);
                adapter.setEmptyView(R.layout.empty, mRcyMarket);
            } else {
                adapter.setNewData(info.result);
            }
        }
        if (info.result == null || info.result.size() < 10) {
            adapter.loadMoreComplete();
            adapter.loadMoreEnd();
        }
        // Only while 10 or fewer rows are shown are the tags filled. Tags are appended, and the
        // leading tag is inserted at index 0 even when no products came back; in that case the tag
        // row is hidden and the no-product hint is shown.
        if (adapter.getData().size() <= 10) {
            if (info.params == null || info.params.myProducts == null || info.params.myProducts.size() == 0) {
                tagFlowLayout.setVisibility(View.GONE);
                emptyProductView.setVisibility(View.VISIBLE);
            } else {
                List<String> list = info.params.myProducts;
                tags.addAll(list);
                emptyProductView.setVisibility(View.GONE);
            }
            tags.add(0, "全部");
            tagAdapter.notifyDataChanged();
        }
        companyCountView.setText("匹配企业(" + info.totalCount + ")");
        if(info.result != null && info.result.size()<10){
            adapter.loadMoreEnd();

        }
    }

    /**
     * Handles responses from refresh, tag selection and load-more. Paging works as in the other
     * overload, but an empty fresh page clears the rows with setNewData(null) before the empty
     * view shows. The count is updated only when a fresh page has rows, and the tags are never
     * touched.
     */
    @Override
    public void showMatchingResult(RspSearchInfo2<MatchingInfo, RspSupplierTags, Object> info) {
        mRefresh.setRefreshing(false);
        replaceMode = true;
        if (adapter.isLoading()) {
            if (info.result == null || info.result.size() == 0) {
                adapter.loadMoreComplete();
                adapter.loadMoreEnd();
                companyCountView.setVisibility(View.VISIBLE);
                return;
            }
            companyCountView.setVisibility(View.VISIBLE);
            adapter.addData(info.result);
            adapter.loadMoreComplete();
        } else {
            if (info.result == null || info.result.size() == 0) {
                adapter.setNewData(null);
                companyCountView.setVisibility(View.GONE);
                adapter.setEmptyView(R.layout.empty, mRcyMarket);
            } else {
                companyCountView.setVisibility(View.VISIBLE);
                companyCountView.setText("匹配企业(" + info.totalCount + ")");
                adapter.setNewData(info.result);
            }
        }
        if (info.result == null || info.result.size() < 10) {
            adapter.loadMoreEnd();
        }
    }

    // Action queued by an item click, run once the chat-limit check succeeds
    private Runnable pendingAction = null;

    /**
     * Runs the most recently queued click action. The field is not cleared, so it stays in place
     * until the next click replaces it.
     */
    @Override
    public void chatLimitScs() {
        if (pendingAction != null) {
            pendingAction.run();
        }
    }


}
