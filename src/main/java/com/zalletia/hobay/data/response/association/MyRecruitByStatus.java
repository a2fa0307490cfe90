/*
 * A membership application to one of the user's associations, shown as a recruit row (item type
 * 0): the applicant's nickname, head portrait and company, the plan price and the review status.
 */
package com.zalletia.hobay.data.response.association;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyRecruitByStatus implements MultiItemEntity {
    public static final int TYPE_RECRUIT = 0;

    public long _id;
    public int status;
    public String nickname;
    public String headPortrait;
    public String companyName;
    public Double price;

    @Override
    public int getItemType() {
        return TYPE_RECRUIT;
    }
}
