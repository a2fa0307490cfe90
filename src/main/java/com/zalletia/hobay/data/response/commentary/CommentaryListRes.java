/*
 * One review as shown in a list, with a helper that masks the author's nickname when the review is
 * anonymous. The anonymity field is private and is read only by getFixedNickName.
 */
package com.zalletia.hobay.data.response.commentary;

import android.text.TextUtils;

import com.zalletia.hobay.data.response.ProductImagesBean;

import java.util.List;

public class CommentaryListRes {

    public long id;
    public int evaluationNum;   // 收到的评论数
    public int likeNum;
    public int browseNum;
    public long userId;
    public long productId;
    public long orderId;
    public int score;  //总体评分
    public String description;  //评论内容
    public long createTime;
    private int anonymity;   //是否为匿名用户,1表示匿名
    public int likeType;    //是否点赞
    public String productTitle;     //商品标题
    public String productImageUrl;  //商品图片url
    public String productSku;  //商品sku
    public Double skuPrice;   //商品sku价格
    public String nickname;
    public String headPortrait;
    public List<ProductImagesBean> evaluationImages;    //晒图集合
    public int productScore;  //商品评论里的评分（评论回复列表中没有）

    /**
     * Anonymous case (anonymity == 1): a null or blank nickname gives "***". Otherwise the last
     * character of the trimmed name is kept, so " Alice " gives "***e". Non-anonymous case: a null
     * or empty nickname gives "". Any other nickname is returned as is, without trimming.
     */
    public String getFixedNickName() {
        String result = nickname;
        if (anonymity == 1) {
            if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(nickname.trim())) {
                result = "***";
            } else {
                String trimmed = nickname.trim();
                result = "***" + trimmed.substring(trimmed.length() - 1);
            }
        } else {
            if (TextUtils.isEmpty(nickname)) {
                result = "";
            }
        }

        return result;
    }

}
