package com.zalletia.hobay.data.response.auction.hall;

/**
 * description: 竞拍大厅
 */

public class ActionHallResp {
}
