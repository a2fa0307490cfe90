/*
 * Full view of one product review: counters, author, score, text, product and SKU data, the shown
 * images and the list of replies. It only carries data. The nested bean holds one reply, with its
 * own like count, like state and author names.
 */
package com.zalletia.hobay.data.response.commentary;

import com.zalletia.hobay.data.response.ProductImagesBean;

import java.util.List;

public class CommentaryDetailResp {
    public long id;
    public int evaluationNum;   // 评论数
    public int likeNum;
    public int browseNum;
    public long userId;
    public long productId;
    public long storeId;
    public int score;  //总体评分
    public String description;  //评论内容
    public long createTime;
    public int anonymity;   //是否为匿名用户,1表示匿名
    public int likeType;    //是否点赞
    public String productTitle;     //商品标题
    public String productImageUrl;  //商品图片url
    public String productSku;  //商品sku
    /**
     * Boxed Double, so a missing price can stay null instead of turning into 0.
     */
    public Double skuPrice;   //商品sku价格
    public String nickname;
    public String headPortrait;
    public List<ProductImagesBean> evaluationImages;    //晒图集合
    public List<EvaluationDetailParamsBean> evaluationDetailParams; //评论回复列表

    /**
     * One reply to a review. It carries replyUserId and replyNickname beside userId and nickname,
     * so a reply holds two user identities.
     */
    public static class EvaluationDetailParamsBean {
        public long id;
        public long evaluationId;   //评论id
        public long userId; //回复人id
        public long replyUserId;
        public String replyNickname; // 回复人昵称
        public String description;
        public long createTime;
        public String headPortrait;
        public int likeNum; //点赞的数量
        public int likeType;    //是否点赞
        public String nickname;
        public int evaluationDetailId;
        public int buyed;   //是否购买了
    }
}
