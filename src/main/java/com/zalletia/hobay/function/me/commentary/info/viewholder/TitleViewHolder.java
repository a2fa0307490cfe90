/*
 * Binds the header row of a commentary detail: author avatar and name, date, browse and like
 * counts, the commentary text and the score. All values come straight from CommentaryDetailResp.
 */
package com.zalletia.hobay.function.me.commentary.info.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.BaseViewHolder2;
import com.zalletia.hobay.data.response.commentary.CommentaryDetailResp;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class TitleViewHolder extends BaseViewHolder2<CommentaryDetailResp> {

    @BindView(R.id.iv_header)
    CircleImageView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_commentary)
    TextView mTvCommentary;
    @BindView(R.id.rating_bar)
    RatingBar mRatingBar;

    public TitleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(CommentaryDetailResp data, int position) {
        Context context = itemView.getContext();

        ImageLoader.load(mIvHeader, data.headPortrait);
        String nickname = data.nickname;
        // An anonymous commentary keeps the nickname but prefixes it, so "abc" shows as "***abc".
        if (data.anonymity == 1) nickname = "***" + nickname;
        mTvName.setText(nickname);
        // createTime is reformatted to the yyyy-MM-dd pattern.
        mTvTime.setText(DateUtils.convertDateFormat(data.createTime, "yyyy-MM-dd"));
        mTvNumber.setText(context.getString(R.string.commentary_look_number, data.browseNum, data.likeNum));
        mTvCommentary.setText(data.description);
        // score sets how many stars the bar fills; a score of 4 fills four stars.
        mRatingBar.setRating(data.score);
    }
}
