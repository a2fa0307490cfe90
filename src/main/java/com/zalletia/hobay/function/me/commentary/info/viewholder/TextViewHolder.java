/*
 * Shows the heading row above the replies, formatting the number of replies into a string
 * resource.
 */
package com.zalletia.hobay.function.me.commentary.info.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.BaseViewHolder2;
import com.zalletia.hobay.data.response.commentary.CommentaryDetailResp;

import java.util.List;

public class TextViewHolder extends BaseViewHolder2<CommentaryDetailResp> {

    @BindView(R.id.tv_all_commentary)
    TextView mTvAllCommentary;

    public TextViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(CommentaryDetailResp data, int position) {
        Context context = itemView.getContext();
        List<CommentaryDetailResp.EvaluationDetailParamsBean> evaluationDetailParams = data.evaluationDetailParams;
        // A null reply list counts as 0; 5 replies format as 5.
        mTvAllCommentary.setText(context.getString(R.string.all_commentary,
                evaluationDetailParams != null ? evaluationDetailParams.size() : 0));
    }
}
