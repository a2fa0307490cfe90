/*
 * Request body for editing a barter group's wanted items, reusing ReqBarterPublishBean's category
 * and product entry types.
 */
package com.zalletia.hobay.data.request.barter;

import java.util.ArrayList;

/**
 * @description 用于【编辑我想要】
 */
public class ReqPublishNeededInfo {
    public long barterGroupId;
    public String note;
    public ArrayList<ReqBarterPublishBean.CategoryParamsBean> iwant; // type=1用iwant字典
    public ArrayList<ReqBarterPublishBean.ReqProductBean> categoryList;
}
