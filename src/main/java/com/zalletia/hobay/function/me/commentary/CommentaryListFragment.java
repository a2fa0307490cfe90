/*
 * Shows the user's reviews in two swipeable tabs, each a RecyclerFragment with its own
 * CommentaryAdapter. The second tab is filled through the presenter's loadLikes. The presenter
 * loads page one of both lists at start and further pages as each list scrolls. Its callbacks
 * route results to the first tab through onLoadSucceeded and to the second through
 * onLoadMoreSucceeded. Tapping a row opens a detail fragment and remembers the adapter and
 * position, so the counts returned in onActivityResult can be written back into that one row.
 */
package com.zalletia.hobay.function.me.commentary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.data.response.commentary.CommentaryListRes;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity;
import com.zalletia.hobay.function.me.commentary.info.CommentaryInfoFragment;
import com.zalletia.hobay.function.me.commentary.info.NumBean;
import com.zalletia.hobay.function.me.productManage.RecyclerFragment;
import com.zalletia.hobay.general.DIYItemDecoration;
import com.zalletia.hobay.utils.DisplayUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class CommentaryListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        CommentaryAdapter.AdapterCallback, OnCommentaryClickListener.CommentaryView {
    @BindView(R.id.tab_commentary)
    TabLayout mTabCommentary;
    @BindView(R.id.vp_commentary)
    ViewPager mVpCommentary;
    private CommentaryPresenter presenter;
    private CommentaryAdapter allAdapter;
    private CommentaryAdapter imageAdapter;
    private BaseQuickAdapter lastClickedAdapter;
    private int lastClickedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.frag_commentary_list;
    }

    @Override
    public BasePresenter createPresenter() {
        // Kept in a field because the page loaders and initEvents call it directly.
        presenter = new CommentaryPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData() {
        // One decoration shared by both lists: 10 dp above the first item only, and 10 dp below
        // every item.
        DIYItemDecoration itemDecoration = new DIYItemDecoration(0, (int) DisplayUtils.dpToPx(10.0F)) {
            @Override
            protected boolean hasTopSpace(int position) {
                return position == 0;
            }

            @Override
            protected boolean hasBottomSpace(int position) {
                return true;
            }
        };
        allAdapter = new CommentaryAdapter();
        imageAdapter = new CommentaryAdapter();

        // Array order fixes tab order: index 0 is the full list and index 1 the image list,
        // matching the titles below.
        Fragment[] fragments = new Fragment[]{
                new RecyclerFragment().setAdapterAndDecoration(allAdapter, itemDecoration)
                        .setEmptyLayoutId(R.layout.empty_commentary)
                        .setLoadMoreListener(this::loadNextAllPage),
                new RecyclerFragment().setAdapterAndDecoration(imageAdapter, itemDecoration)
                        .setEmptyLayoutId(R.layout.empty_commentary)
                        .setLoadMoreListener(this::loadNextImagePage)
        };
        mVpCommentary.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {
                    case 0:
                        return "全部评价";
                    case 1:
                        return "有图评价";
                    default:
                        return super.getPageTitle(position);
                }
            }
        });
        // Tabs are built from the pager's pages and their titles.
        mTabCommentary.setupWithViewPager(mVpCommentary);

        allAdapter.setOnItemClickListener(this);
        imageAdapter.setOnItemClickListener(this);
        // Both adapters report image and product taps back through openImagePreview and
        // openProductDetail.
        allAdapter.setListener(this);
        imageAdapter.setListener(this);
    }

    // Pages hold 10 items each
    private void loadNextAllPage() {
        // The next page number comes from the rows already shown; with 25 rows, integer division
        // gives 25 / 10 + 1 = 3.
        presenter.loadEvaluations(allAdapter.getItemCount() / 10 + 1);
    }

    private void loadNextImagePage() {
        presenter.loadLikes(imageAdapter.getItemCount() / 10 + 1);
    }

    @Override
    public void initEvents() {
        // Both lists start at page one here; later pages come only from the load-more listeners.
        presenter.loadEvaluations(1);
        presenter.loadLikes(1);
    }

    @Override
    public void openImagePreview(CommentaryListRes data, int position) {
        List<ProductImagesBean> imagesBeans = data.evaluationImages;
        // URLs are copied in list order, so position opens the same image that was tapped.
        String[] photoPaths = new String[imagesBeans.size()];
        for (int i = 0; i < imagesBeans.size(); i++) {
            photoPaths[i] = imagesBeans.get(i).imageUrl;
        }
        LookPhotoActivity.start(activity, position, photoPaths);
    }

    @Override
    public void openProductDetail(CommentaryListRes data) {
        ProductDetailAct.start(activity, data.productId);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommentaryListRes data = (CommentaryListRes) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putLong("infoId", data.id);
        // The review id goes to the detail fragment under the key "infoId".
        super.openFragment(getString(R.string.comments_detail), CommentaryInfoFragment.class, bundle, 0);
        // Remembered so that onActivityResult can update this row when the detail screen returns.
        lastClickedAdapter = adapter;
        lastClickedPosition = position;
    }

    @Override
    public void onLoadSucceeded(boolean reload, RspSearchInfo<CommentaryListRes> data) {
        // The result goes to the first tab, with reload passed on to the shared handling.
        super.setSearchResult(data, reload, allAdapter);
    }

    @Override
    public void onLoadMoreSucceeded(boolean reload, RspSearchInfo<CommentaryListRes> data) {
        // Despite its name, this callback feeds the second tab's adapter.
        super.setSearchResult(data, reload, imageAdapter);
    }

    @Override
    public void onLoadFailed(boolean reload) {
        // The list's load-more is marked failed only when reload is true; otherwise nothing
        // changes.
        if (reload) {
            allAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreFailed(boolean reload) {
        if (reload) {
            imageAdapter.loadMoreFail();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs an OK result carrying data and an earlier tap; otherwise nothing is updated.
        if (resultCode == Activity.RESULT_OK && data != null && lastClickedAdapter != null) {
            NumBean number = data.getParcelableExtra("number");
            if (number != null) {
                CommentaryListRes res = (CommentaryListRes) lastClickedAdapter.getData().get(lastClickedPosition);
                // The returned NumBean's b, c and d overwrite the row's browse, like and
                // evaluation counts, and only that row is redrawn.
                res.browseNum = number.score;
                res.likeNum = number.position;
                res.evaluationNum = number.type;
                lastClickedAdapter.notifyItemChanged(lastClickedPosition);
            }
        }
    }
}
