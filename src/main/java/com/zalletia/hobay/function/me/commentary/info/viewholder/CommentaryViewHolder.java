/*
 * Binds one reply row of a commentary detail list: it maps the adapter position to an entry of
 * evaluationDetailParams, then fills avatar, name, relative time, content, role tags and like
 * state. When the entry answers another reply, the content is rendered from an HTML string
 * resource instead of plain text. Like and row taps are forwarded to an optional
 * CommentaryActionListener set through setListener.
 */
package com.zalletia.hobay.function.me.commentary.info.viewholder;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.BaseViewHolder2;
import com.zalletia.hobay.data.response.commentary.CommentaryDetailResp;
import com.zalletia.hobay.function.me.commentary.info.CommentaryActionListener;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

public class CommentaryViewHolder extends BaseViewHolder2<CommentaryDetailResp> {

    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_first_tag)
    TextView mTvFirstTag;
    @BindView(R.id.tv_second_tag)
    TextView mTvSecondTag;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_good)
    TextView mTvGood;

    private CommentaryActionListener listener;

    public CommentaryViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(CommentaryDetailResp data, int position) {
        // rows before the first reply: the images plus three fixed rows
        int headerCount = (data.evaluationImages != null ? data.evaluationImages.size() : 0) + 3;
        // With 2 images, headerCount is 5, so adapter position 5 maps to reply 0 and position 7 to
        // reply 2.
        int realPosition = position - headerCount;

        // The position must lie between headerCount and headerCount plus the reply count; anything
        // else makes get throw.
        CommentaryDetailResp.EvaluationDetailParamsBean bean = data.evaluationDetailParams.get(realPosition);
        ImageLoader.load(mIvHeader, bean.headPortrait);

        mTvName.setText(bean.nickname);
        mTvTime.setText(DateUtils.formatTimeAgo(bean.createTime));
        String description = bean.description;
        mTvContent.setText(description);

        // Any id other than -1 replaces the plain text set just above with the formatted reply
        // string holding replyNickname and the description.
        if (bean.evaluationDetailId != -1) {
            String replyNickname = bean.replyNickname;
            mTvContent.setText(Html.fromHtml(mTvContent.getContext().getString(R.string.reply_commentary,
                    replyNickname, description)));
        }
        // Both tags are hidden first because holders are reused; each case below shows only the
        // tags it needs.
        mTvFirstTag.setVisibility(View.GONE);
        mTvSecondTag.setVisibility(View.GONE);

        // For an anonymous commentary, value 4 is turned into 2 so only the single-tag case is
        // shown. This writes into the bean, so the change stays for later binds.
        if (data.anonymity == 1 && bean.buyed == 4) {
            bean.buyed = 2;
        }
        // Values other than 1, 2 and 4 leave both tags hidden.
        switch (bean.buyed) {
            case 1:
                mTvFirstTag.setText("店家");
                mTvFirstTag.setBackgroundResource(R.drawable.shape_blue_bg);
                mTvFirstTag.setVisibility(View.VISIBLE);
                break;
            case 4:
                mTvSecondTag.setVisibility(View.VISIBLE);
                mTvFirstTag.setVisibility(View.VISIBLE);
                mTvFirstTag.setBackgroundResource(R.drawable.shape_red_btn_bg_normal);
                mTvSecondTag.setBackgroundResource(R.drawable.shape_red_btn_bg_normal);

                mTvFirstTag.setText("楼主");
                mTvSecondTag.setText("已买");
                break;
            case 2:
                mTvFirstTag.setText("已买");
                mTvFirstTag.setVisibility(View.VISIBLE);
                mTvFirstTag.setBackgroundResource(R.drawable.shape_red_btn_bg_normal);
                break;
        }
        mTvGood.setText(String.valueOf(bean.likeNum));
        // likeType 1 marks the like view as selected and any other value clears it, which also
        // resets a reused holder.
        mTvGood.setSelected(bean.likeType == 1);
        // The adapter position, not realPosition, is passed to the listener.
        mTvGood.setOnClickListener(v -> onLikeClick(bean, position, v));
        itemView.setOnClickListener(v -> onItemClick(bean, v));
    }

    private void onLikeClick(CommentaryDetailResp.EvaluationDetailParamsBean bean, int position, View v) {
        if (listener != null) listener.onLikeToggled(bean, position);
    }

    private void onItemClick(CommentaryDetailResp.EvaluationDetailParamsBean bean, View v) {
        if (listener != null) listener.onReplyClicked(bean);
    }

    /**
     * Returns this so it can be chained right after construction.
     */
    public CommentaryViewHolder setListener(CommentaryActionListener listener) {
        this.listener = listener;
        return this;
    }
}
