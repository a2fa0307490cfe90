/*
 * A welfare record between a sending user and a receiving user, usable as an item in a multi-type
 * list adapter. It holds both user ids and a full nested user record for each side. The two nested
 * classes have identical fields but are separate types, so a value of one cannot be assigned to
 * the other. getItemType ties every instance to the type value that StaffSalaryFragment provides.
 */
package com.zalletia.hobay.data.response.staff;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.info.salaryview.StaffSalaryFragment;

public class RspMyWeal implements MultiItemEntity {

    public long _id;
    public long id;
    public long createTime;
    public long updateTime;
    public String note;
    public long sendUserId;
    /**
     * sendUser and sendUserId describe the same party, but nothing here keeps them in step, so
     * either may be set without the other; the same holds for toUser and toUserId.
     */
    public SendUserBean sendUser;
    public long toUserId;
    public ToUserBean toUser;
    public long platformUserId;
    /**
     * type, liked and status are long here, while the matching fields in WealListItemInfo are int.
     */
    public long type;
    public long liked;
    public double cbp;
    public double consume;
    public double available;
    public long limitDay;
    public long status;

    /**
     * Returns getFactorySalaryType for every instance, unlike RspMySalary, which uses
     * getFactoryWelfareType; a multi-item adapter chooses the row layout by this value.
     */
    @Override
    public int getItemType() {
        return StaffSalaryFragment.getTypeSalary();
    }

    /**
     * Snapshot of the sending user; absent strings stay null and absent numbers stay 0.
     */
    public static class SendUserBean {

        public String firstEnglishChar;
        public long _id;
        public long id;
        public String username;
        public String nickname;
        public String phone;
        public String sex;
        public String email;
        public String headPortrait;
        public long type;
        public String name;
        public long gradeId;
        public long status;
        public long companyId;
        public String companyName;
        public String companyLogo;
        public String englishName;
        public String surname;
        public String clientId;
        public long clientType;
        public long createTime;
        public long valid;
    }

    /**
     * Same fields as SendUserBean, describing the receiving user.
     */
    public static class ToUserBean {

        public String firstEnglishChar;
        public long _id;
        public long id;
        public String username;
        public String nickname;
        public String phone;
        public String sex;
        public String email;
        public String headPortrait;
        public long type;
        public String name;
        public long gradeId;
        public long status;
        public long companyId;
        public String companyName;
        public String companyLogo;
        public String englishName;
        public String surname;
        public String clientId;
        public long clientType;
        public long createTime;
        public long valid;
    }
}
