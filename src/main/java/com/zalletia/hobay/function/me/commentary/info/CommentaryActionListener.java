/*
 * Lets the evaluation list's row holders pass user actions on likes, the product, photos and
 * replies back to the hosting screen, together with the affected comment, photo list or position.
 */
package com.zalletia.hobay.function.me.commentary.info;

import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.data.response.commentary.CommentaryDetailResp;

import java.util.List;

public interface CommentaryActionListener {
    void onLikeToggled(CommentaryDetailResp.EvaluationDetailParamsBean bean, int position);

    void openProduct();

    void openPhotos(List<ProductImagesBean> data, int position);

    void onReplyClicked(CommentaryDetailResp.EvaluationDetailParamsBean bean);
}
