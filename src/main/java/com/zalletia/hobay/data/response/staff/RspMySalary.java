/*
 * A salary-share record that can be placed in a multi-type list adapter. Its item type comes from
 * StaffSalaryFragment and is not stored in each object.
 */
package com.zalletia.hobay.data.response.staff;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.info.salaryview.StaffSalaryFragment;

public class RspMySalary implements MultiItemEntity {


    public long _id;
    public long id;
    public long userId;
    public long createTime;
    public long walletId;
    public int type;
    public long shareUserId;
    public double ratio;
    public double shareLimit;

    public String companyName;


    /**
     * Every instance reports the same type. An adapter that shows both this class and RspMyWeal
     * can tell them apart only if the two static getters return different values.
     */
    @Override
    public int getItemType() {
        return StaffSalaryFragment.getTypeWelfare();
    }
}
