/*
 * Records a join between an association user and a member user for one recruit offer, with status
 * and timestamps. The nested offer carries a user-with-company object, and all three levels are
 * Parcelable, so the whole tree crosses components in one Parcel. Each writeToParcel writes its
 * nested object with writeParcelable, which records the class name and then that object's own
 * fields. The matching constructor reads it back at the same point in the sequence.
 */
package com.zalletia.hobay.data.response.buassociataion;

import android.os.Parcel;
import android.os.Parcelable;

public class RspJoinInfo implements Parcelable {

    public long id;
    public long associationUserId;
    public long memberUserId;
    public long recruitMemberId;
    public int status;
    public long createTime;
    public long updateTime;
    public RecruitMemberWithUserAndCompanyBean recruitMemberWithUserAndCompany;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven fixed-width values go first, then the nested offer; the Parcel constructor reads
        // the same order and the sequence must stay in step with it.
        dest.writeLong(this.id);
        dest.writeLong(this.associationUserId);
        dest.writeLong(this.memberUserId);
        dest.writeLong(this.recruitMemberId);
        dest.writeInt(this.status);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        // A null nested offer is written as a marker and read back as null.
        dest.writeParcelable(this.recruitMemberWithUserAndCompany, flags);
    }

    public RspJoinInfo() {
    }

    /**
     * Reads back in the write order; protected so rebuilding goes through CREATOR.
     */
    protected RspJoinInfo(Parcel in) {
        this.id = in.readLong();
        this.associationUserId = in.readLong();
        this.memberUserId = in.readLong();
        this.recruitMemberId = in.readLong();
        this.status = in.readInt();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        // The given class loader is used to resolve the class name stored by writeParcelable and
        // find its CREATOR.
        this.recruitMemberWithUserAndCompany = in.readParcelable(RecruitMemberWithUserAndCompanyBean.class.getClassLoader());
    }

    /**
     * Found by the platform under the fixed name CREATOR; newArray allocates an array of nulls.
     */
    public static final Creator<RspJoinInfo> CREATOR = new Creator<RspJoinInfo>() {
        @Override
        public RspJoinInfo createFromParcel(Parcel source) {
            return new RspJoinInfo(source);
        }

        @Override
        public RspJoinInfo[] newArray(int size) {
            return new RspJoinInfo[size];
        }
    };

    /**
     * The recruit offer inside a join record; it reuses RspRecruitInfo.UserWithCompanyBean, so
     * both record types share one user-and-company Parcel layout.
     */
    public static class RecruitMemberWithUserAndCompanyBean implements Parcelable {

        public long id;
        public long userId;
        public int type;
        public String name;
        public String introduce;
        public double price;
        public double limits;
        public RspRecruitInfo.UserWithCompanyBean userWithCompany;


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Layout: two longs, int, two strings, two doubles, then the nested user object; the
         * constructor below must follow it exactly.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeLong(this.userId);
            dest.writeInt(this.type);
            dest.writeString(this.name);
            dest.writeString(this.introduce);
            dest.writeDouble(this.price);
            dest.writeDouble(this.limits);
            dest.writeParcelable(this.userWithCompany, flags);
        }

        public RecruitMemberWithUserAndCompanyBean() {
        }

        /**
         * Mirrors writeToParcel in order, ending with the nested user object.
         */
        protected RecruitMemberWithUserAndCompanyBean(Parcel in) {
            this.id = in.readLong();
            this.userId = in.readLong();
            this.type = in.readInt();
            this.name = in.readString();
            this.introduce = in.readString();
            this.price = in.readDouble();
            this.limits = in.readDouble();
            // The class loader resolves the class name recorded for the nested object and locates
            // its CREATOR.
            this.userWithCompany = in.readParcelable(RspRecruitInfo.UserWithCompanyBean.class.getClassLoader());
        }

        /**
         * CREATOR for the nested class, used when the outer constructor reads it with
         * readParcelable.
         */
        public static final Parcelable.Creator<RecruitMemberWithUserAndCompanyBean> CREATOR = new Parcelable.Creator<RecruitMemberWithUserAndCompanyBean>() {
            @Override
            public RecruitMemberWithUserAndCompanyBean createFromParcel(Parcel source) {
                return new RecruitMemberWithUserAndCompanyBean(source);
            }

            @Override
            public RecruitMemberWithUserAndCompanyBean[] newArray(int size) {
                return new RecruitMemberWithUserAndCompanyBean[size];
            }
        };



    }
}
