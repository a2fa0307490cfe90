/*
 * Product complaint record: the product's id, type, price, title and image, plus reason and
 * receiver ids, description, status and attached images.
 */
package com.zalletia.hobay.data.request.complaints;

import com.zalletia.hobay.data.response.ProductImagesBean;

import java.util.List;

public class ComplaintsReq {
    /**
     * complainUserHeadPortrait : /upload/headPortrait/default.jpg
     * createTime : 1536037116000
     * description : 产品我想修改描述为
     * id : 7
     * productComplainImages : []
     * productId : 12
     * productImage : /upload/store/20180803/7426108976.jpg
     * productPrice : 0.01
     * productTitle : 临时龙华库
     * productType : BUY or SELL or OUTSOURCE
     * receiveId : 1
     * reasonId : 1
     */

    public String complainUserHeadPortrait;
    public String complainUserName;
    public long productId;
    public String productType;
    public int reasonId;
    public long receiveId;
    /**
     * Id, createTime and productPrice are boxed, so they can stay null when absent, unlike the
     * primitive productId and reasonId.
     */
    public Long id;
    public Long createTime;
    public int status;
    public Double productPrice;
    public String productTitle;
    public String description;
    public String productImage;
    public List<ProductImagesBean> productComplainImages;
}
