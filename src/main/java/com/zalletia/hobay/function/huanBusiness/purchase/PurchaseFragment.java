/*
 * Shows a paged list of matching companies under a one-line filter-tag header, loading pages of
 * ten through PurchasePresenter and rendering the replies in renderResult or renderFilteredResult.
 * Unfiltered loads go through loadPage and also rebuild the tag header, while a tag tap or
 * pull-to-refresh calls searchPage with the current tag and only refreshes the list. Taps on an
 * avatar, name, row, shop or product do not navigate directly: they store a Runnable in runnable
 * and call handleLoadError with the row's userId, and the stored action runs only when
 * onChatLimitSuccess is called back. The first flag is passed as showLoading to reloads and is
 * reset to true after every rendered reply.
 */
package com.zalletia.hobay.function.huanBusiness.purchase;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.HuanBusiness.MatchingInfo;
import com.zalletia.hobay.data.response.HuanBusiness.RspPurchaseMatching;
import com.zalletia.hobay.data.response.search.RspSearchInfo2;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag;
import com.zalletia.hobay.function.huanBusiness.widget.MyTagFlowLayout;
import com.zalletia.hobay.function.huanBusiness.widget.TagAdapter2;
import com.zalletia.hobay.function.me.want.WantFragKT;
import com.zalletia.hobay.function.shop2.ShopHomeAct;
import com.zalletia.hobay.rx.RxBus;
import com.ruffian.library.widget.RTextView;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class PurchaseFragment extends BaseFragment implements PurchaseContract.PurchaseView {
    @BindView(R.id.rcy_purchse)
    RecyclerView mRcyPurchse;
    @BindView(R.id.refresh)
    RefreshView mRefresh;
    Unbinder unbinder;
    private PurchaseAdapter adapter;

    private MyTagFlowLayout tagLayout;
    private TagAdapter2<String> tagAdapter;
    private List<String> tags;
    private ImageView expandIcon;
    private TextView countText;
    /**
     * Passed as showLoading by initEvents and refresh2; pull-to-refresh clears it, and both render
     * methods set it back to true.
     */
    private boolean first = true;
    private TextView editorView;
    /**
     * Currently selected filter tag, reused by pull-to-refresh and load-more; null means the entry
     * at position 0, which is no filter.
     */
    private String tag = null;
    private TextView noTagsText;
    private PurchasePresenter purchasePresenter;
    /**
     * Pending navigation set by the click handlers and run by onChatLimitSuccess; each tap
     * overwrites the previous one.
     */
    private Runnable runnable = null;

    @Override
    public void initData() {
        adapter = new PurchaseAdapter();
        mRcyPurchse.setLayoutManager(new LinearLayoutManager(activity));
        adapter.bindToRecyclerView(mRcyPurchse);
        adapter.setHeaderAndEmpty(true);
        // The RecyclerView is passed as parent without attaching, so the header gets layout params
        // from the list before addHeaderView adds it.
        View header = LayoutInflater.from(activity).inflate(R.layout.item_header_purchase, mRcyPurchse, false);
        tagLayout = header.findViewById(R.id.id_flowlayout);
        expandIcon = header.findViewById(R.id.expand_icon);
        countText = header.findViewById(R.id.companySize);
        editorView = header.findViewById(R.id.editor);
        noTagsText = header.findViewById(R.id.no_tags);
        tags = new ArrayList<>();
        // initTagFlow must run after tags is created, because the tag adapter is built over this
        // same list and is later notified when the list is refilled.
        initTagFlow();
        adapter.addHeaderView(header);
        // Pull-to-refresh always reloads page one through searchPage with the current tag, so the
        // reply goes to renderFilteredResult and the tag header is not rebuilt.
        mRefresh.setOnRefreshListener(() -> {
            first = false;
            purchasePresenter.searchPage(1, tag, false);
        });
        adapter.setOnLoadMoreListener(() -> {
            // The next page is derived from the item count at ten per page: 20 loaded items give
            // page 3, while 15 give page 2 again.
            int page = adapter.getData().size() / 10 + 1;
            purchasePresenter.searchPage(page, tag, false);
        }, mRcyPurchse);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (adapter instanceof PurchaseAdapter) {
                // The lambda's adapter parameter shadows the field, so the data is read through
                // this.adapter.
                MatchingInfo item = (MatchingInfo) this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ic_icon:
                    case R.id.name:
                    case R.id.rl1:
                        // Avatar, name and row area share one action, which opens the user's
                        // profile.
                        runnable = () -> {
                            FriendDataFrag.start(Long.valueOf(item.userId), activity);
                        };
                        // The action is deferred and runs only if onChatLimitSuccess is later
                        // called.
                        purchasePresenter.chatLimit(item.userId);
                        break;
                    case R.id.shop:
                        runnable = () -> {
                            ShopHomeAct.start(activity, item.userId);
                        };
                        purchasePresenter.chatLimit(item.userId);
                        break;
                }
            }
        });
        // Product taps report both the product and its row, so detail opens by product id while
        // the check uses the row's userId.
        adapter.setClickListener((productBean, item) -> {
            runnable = () -> {
                ProductDetailAct.start(activity, productBean.id);
            };
            purchasePresenter.chatLimit(item.userId);
        });
    }


    private void initTagFlow() {
        // Single selection on a single line; the select listener below reads only the first
        // selected position.
        tagLayout.setMaxSelectCount(1);
        tagLayout.setMaxLin(1);
        tagAdapter = new TagAdapter2<String>(tags) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(getActivity2()).inflate(R.layout.item_head_purchase, null);
                TextView tv = view.findViewById(R.id.tag);
                tv.setText(s);
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                RTextView tv = (RTextView) view;
                tv.setTextColor(PurchaseFragment.this.context.getResources().getColor(R.color.white));
                tv.getHelper().setBackgroundColorNormal(PurchaseFragment.this.context.getResources().getColor(R.color.color_5B90F2));
                super.onSelected(position, view);
            }

            @Override
            public void unSelected(int position, View view) {
                RTextView tv = (RTextView) view;
                tv.setTextColor(PurchaseFragment.this.context.getResources().getColor(R.color.color_5B90F2));
                tv.getHelper().setBackgroundColorNormal(PurchaseFragment.this.context.getResources().getColor(R.color.EBF2FE));
                super.unSelected(position, view);
            }
        };
        // Preselects position 0, the entry renderResult inserts at the head of tags, so the header
        // starts on no filter.
        tagAdapter.setSelectedList(new int[]{0});
        tagLayout.setOnSelectListener(selectPosSet -> {
            ArrayList list = new ArrayList();
            if (selectPosSet.size() == 0) {
                //没点击 不管
                return;
            }

            list.addAll(selectPosSet);
            // Guards the index lookup, because tags is emptied at the start of every renderResult.
            if (tags.size() == 0) {
                //不可以点击
                return;
            }
            String tagString = tags.get((Integer) list.get(0));
            // Position 0 is the catch-all entry, so it clears tag and searches without a filter;
            // any other position filters by its text. Both paths show loading and restart at page
            // one.
            if ((int) list.get(0) == 0) {
                tag = null;
                purchasePresenter.searchPage(1, null, true);
            } else {
                tag = tagString;
                purchasePresenter.searchPage(1, tagString, true);
            }
        });
        tagLayout.setAdapter(tagAdapter);
        // When layout finishes, the flow layout reports a line count, and that count decides
        // whether the expand icon is shown.
        tagLayout.setOnFinishListener(this::filterTag);
        expandIcon.setOnClickListener(this::expand);
        editorView.setOnClickListener(this::editCompyny);
    }

    private void filterTag(int maxLine) {
        if (maxLine >= 1) {
            expandIcon.setVisibility(View.VISIBLE);
        } else {
            expandIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the line limit between 1 and -1 and swaps the arrow icon to match; the limit of 1
     * set in initTagFlow is the collapsed state.
     */
    private void expand(View v) {
        if (tagLayout.getMaxLin() == -1) {
            tagLayout.setMaxLin(1);
            expandIcon.setImageResource(R.drawable.ic_purchase_down);
        } else {
            tagLayout.setMaxLin(-1);
            expandIcon.setImageResource(R.drawable.ic_purchase_up);
        }
    }

    private void editCompyny(View v) {
        WantFragKT.start(activity);
    }

    @Override
    public void initEvents() {
        // The first load goes through loadPage, so renderResult also builds the tag header; first
        // is still true here, so loading is shown.
        purchasePresenter.loadPage(1, null, first);
    }


    @Override
    public BasePresenter createPresenter() {
        // Kept in a field because every listener and callback in this fragment uses it; attachView
        // runs before the instance is returned, so the view is set when replies arrive.
        purchasePresenter = new PurchasePresenter();
        purchasePresenter.attachView(this);
        return purchasePresenter;
    }

    @Override
    public void renderResult(RspSearchInfo2<MatchingInfo, RspPurchaseMatching, Object> data) {
        // The tag list is emptied on every reply but refilled only below, when the adapter holds
        // ten items or fewer.
        tags.clear();
        mRefresh.setRefreshing(false);
        first = true;
        // isLoading separates a load-more reply, which appends, from a fresh load, which replaces
        // the list.
        if (adapter.isLoading()) {
            if (data.result == null || data.result.size() == 0) {
                countText.setVisibility(View.GONE);
                adapter.loadMoreComplete();
                adapter.loadMoreEnd();
                return;
            }
            adapter.addData(data.result);
            adapter.loadMoreComplete();
        } else {
            if (data.result != null && data.result.size() != 0) {
                countText.setVisibility(View.VISIBLE);
                adapter.setNewData(data.result);
            } else {
                countText.setVisibility(View.GONE);
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.empty, mRcyPurchse);
            }
        }
        // A short page, fewer than the presenter's ten, means there are no further pages, so
        // load-more is switched off.
        if (data.result == null || data.result.size() < 10) {
            adapter.loadMoreEnd();
        }

        // Ten or fewer items means this reply is the first page, so the tag header is rebuilt:
        // when params carry no purchaseTags it is hidden and the no-tags text is shown, otherwise
        // it is shown.
        if (adapter.getData().size() <= 10) {
            if (data.params == null || data.params.purchaseTags == null || data.params.purchaseTags.size() == 0) {
                countText.setVisibility(View.GONE);
                tagLayout.setVisibility(View.GONE);
                noTagsText.setVisibility(View.VISIBLE);
            } else {
                List<String> temp = data.params.purchaseTags;
                tags.addAll(temp);
                noTagsText.setVisibility(View.GONE);
                tagLayout.setVisibility(View.VISIBLE);
            }
            // The catch-all entry is always inserted at index 0, even when no tags came back,
            // which matches the position-0 check in the select listener and the preselected index.
            tags.add(0, "全部");
            tagAdapter.notifyDataChanged();
        }
        // Shows totalCount from the reply rather than the loaded size, so 37 matches show 37 while
        // only ten are loaded.
        countText.setText("匹配企业(" + data.totalCount + ")");
        if (data.result == null || data.result.size() < 10) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void renderFilteredResult(RspSearchInfo2<MatchingInfo, RspPurchaseMatching, Object> data) {
        mRefresh.setRefreshing(false);
        first = true;
        if (adapter.isLoading()) {
            if (data.result == null || data.result.size() == 0) {
                adapter.loadMoreComplete();
                adapter.loadMoreEnd();
                return;
            }
            adapter.addData(data.result);
            adapter.loadMoreComplete();
        } else {
            if (data.result != null && data.result.size() != 0) {
                countText.setVisibility(View.VISIBLE);
                adapter.setNewData(data.result);
                countText.setText("匹配企业(" + data.totalCount + ")");
            } else {
                countText.setVisibility(View.GONE);
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.empty, mRcyPurchse);
            }
        }
        if (data.result == null || data.result.size() < 10) {
            adapter.loadMoreEnd();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_purchase;
    }

    @Override
    protected void onPostInit() {
        // Any event on RxBus channel 34 reloads the unfiltered first page; the subscription is
        // handed to addDisposable.
        addDisposable(RxBus.register(34).onEvent(this::refresh2).subscribe());
    }

    private void refresh2(Object obj) throws Exception {
        // Uses loadPage with a null tag, so the list returns to all results and the tag header is
        // rebuilt.
        purchasePresenter.loadPage(1, null, first);
    }

    @Override
    public void chatLimitScs() {
        // Runs the pending action only if a tap has set one.
        if (runnable != null) {
            runnable.run();
        }
    }
}
