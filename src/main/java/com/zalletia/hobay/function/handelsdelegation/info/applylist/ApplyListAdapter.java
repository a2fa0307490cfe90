/*
 * Draws one applicant row: avatar image, nickname, and a join-time line built from the applicant's
 * creation time. It also tracks whether paging has reached the end. The avatar, name and time
 * views are registered as child-click targets, which the fragment turns into a chat.
 */
package com.zalletia.hobay.function.handelsdelegation.info.applylist;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.barter.RspBarterApplyListInfo;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

/**
 * 易货申请列表
*/
public class ApplyListAdapter extends RVAdapter<RspBarterApplyListInfo, VH> {
    @Override
    protected void convert(VH helper, RspBarterApplyListInfo item) {
        // The cast requires every data item to be an RspBarterApplyListInfo and every holder to be
        // a VH.
        convertItem((VH) helper, (RspBarterApplyListInfo) item);
    }
    public ApplyListAdapter(List data) {
        super(R.layout.item_barter_apply_list, data);
    }

    protected void convertItem(VH helper, RspBarterApplyListInfo item) {
        // Registering these three views sends their taps to the child-click listener instead of
        // the row-click listener.
        helper.addOnClickListener(R.id.avatar)
                .addOnClickListener(R.id.name)
                .addOnClickListener(R.id.time);
        ImageLoader.load(((ImageView) helper.getView(R.id.avatar)), item.headPortrait);
        helper.setText(R.id.name, item.nickname);
        // The time is formatted as month-day hours:minutes, then placed into the join-time string
        // resource.
        helper.setText(R.id.time, mContext.getString(R.string.time_with_apply_join, DateUtils.formatTime(item.createTime,"MM-dd HH:mm")));
    }

    @Override
    public void loadMoreEnd(boolean gone) {
        super.loadMoreEnd(gone);
        loadMoreEnded = true;
    }

    private boolean loadMoreEnded;

    public boolean isLoadMoreEnded() {
        return loadMoreEnded;
    }
}
