/*
 * Request body for a new post in a barter circle, holding the text and the attached evaluated
 * products.
 */
package com.zalletia.hobay.data.request.together;

import com.zalletia.hobay.data.response.together.EvaluateProductsBean;

import java.util.List;

public class ReqTgthrSendFloorInfo {
    public long barterCircleId;
    public String content;
    public List<EvaluateProductsBean> evaluateProducts;

}
