package com.zalletia.hobay.data.response;

import com.zalletia.hobay.data.response.commentary.AddCommentaryResponse;
import com.zalletia.hobay.data.response.me.partner.PartnerContributionResp;
import com.zalletia.hobay.data.source.CityBean;

import java.util.List;

/**
 * Response wrapper whose lists are filled according to the call: cities, media evaluations, or
 * income from partner contract companies.
 */
public class ListResponse {
    public List<CityBean> list; //省市区返回
    public List<AddCommentaryResponse> evaluationList;//媒体列表返回
    public List<PartnerContributionResp> partnerIncomelist;//获取合伙人签约公司收益
}
