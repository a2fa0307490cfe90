/*
 * Shows stored notice messages in a RecyclerView and lets the user open one. createPresenter
 * builds a NoticePresenter and attaches this fragment. initData asks it to load, and the result
 * comes back through showNotices into the adapter. A tap marks the row read in memory, passes it
 * to MessageRouter and redraws the list. The adapter is only created in initView, so showNotices
 * and showLoadMoreFail need initView to have run first.
 */
package com.zalletia.hobay.function.home.message.notice;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.source.MessageBean;
import com.zalletia.hobay.receiver.MessageRouter;

import java.util.List;

public class NoticeFragment extends BaseFragment implements NoticeContract.NoticeView {
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    private NoticePresenter noticePresenter;
    private NoticeAdapter adapter;


    @Override
    public BasePresenter createPresenter() {
        noticePresenter = new NoticePresenter();
        noticePresenter.attachView(this);
        return noticePresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_recycler;
    }

    @Override
    public void initView() {
        adapter = new NoticeAdapter();
        mRecycler.setAdapter(adapter);
        // Every row gets a top, left and right margin of margin_40px, and only the last row also
        // gets a bottom margin. Adjacent rows are therefore one margin apart, and the list ends
        // one margin from the bottom.
        mRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                List data = adapter.getData();
                // With no data the offsets stay zero, so the adapter's empty view is drawn without
                // margins.
                if (data.size() <= 0)
                    return;
                int pos = parent.getChildAdapterPosition(view);
                outRect.top = (int) getResources().getDimension(R.dimen.margin_40px);
                outRect.left = (int) getResources().getDimension(R.dimen.margin_40px);
                outRect.right = (int) getResources().getDimension(R.dimen.margin_40px);
                if (pos == parent.getAdapter().getItemCount() - 1)
                    outRect.bottom = (int) getResources().getDimension(R.dimen.margin_40px);
            }
        });
        adapter.setEmptyView(createEmptyView());
        // The lambda's adapter parameter hides the field; onItemClicked reads items through
        // this.adapter and refreshes through the parameter, which is the same adapter that fired
        // the click.
        adapter.setOnItemClickListener((adapter, view, position) -> this.onItemClicked(adapter, view, position));
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        MessageBean item = (MessageBean) this.adapter.getItem(position);
        if(item==null)
            return;
        // State 1 is the value NoticeAdapter treats as read, so the unread dot disappears on the
        // redraw below.
        item.state=1;
        MessageRouter.dispatch(activity, item, false);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void initData() {
        noticePresenter.loadData();
    }

    public View createEmptyView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.empty_staff_manage, mRecycler, false);
        TextView tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        // The empty view reuses a staff-management layout and only replaces its tv_empty text.
        tvEmpty.setText("暂无数据");
        return view;
    }

    public void showLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void showNotices(List<MessageBean> news) {
        // Replaces the whole list rather than appending, so each load shows exactly the
        // presenter's latest result.
        adapter.setNewData(news);
    }
}
