/*
 * Represents a recruit application: ids of the association user, member user and recruit offer, a
 * status, timestamps and an enterprise certification status. It also holds a nested offer and a
 * user-with-company object. Every type here is Parcelable, and each writeToParcel is paired with a
 * protected Parcel constructor that must read the same fields in the same order.
 * UserWithCompanyBean is also used by RspJoinInfo, so changing its layout changes both records.
 */
package com.zalletia.hobay.data.response.buassociataion;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.hobay.data.request.credit.ReqCompanyInfo;
import com.zalletia.hobay.data.response.user.RspUserInfo;

public class RspRecruitInfo implements Parcelable {

    public long id;
    public long associationUserId;
    public long memberUserId;
    public long recruitMemberId;
    public int status;
    public long createTime;
    public long updateTime;
    public RecruitMemberBean recruitMember;
    public UserWithCompanyBean userWithCompany;

    public int enterpriseStatus;//企业认证状态

    /**
     * One recruit offer with its owner id, name, description, price and limits, parceled on its
     * own.
     */
    public static class RecruitMemberBean implements Parcelable {

        public long id;
        public long userId;
        public String name;
        public String introduce;
        public double price;
        public double limits;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Two longs, two strings, two doubles; the constructor reads this exact sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeLong(this.userId);
            dest.writeString(this.name);
            dest.writeString(this.introduce);
            dest.writeDouble(this.price);
            dest.writeDouble(this.limits);
        }

        public RecruitMemberBean() {
        }

        /**
         * Mirrors writeToParcel; protected so instances come from CREATOR.
         */
        protected RecruitMemberBean(Parcel in) {
            this.id = in.readLong();
            this.userId = in.readLong();
            this.name = in.readString();
            this.introduce = in.readString();
            this.price = in.readDouble();
            this.limits = in.readDouble();
        }

        /**
         * Looked up by the name CREATOR when this type is read with readParcelable.
         */
        public static final Parcelable.Creator<RecruitMemberBean> CREATOR = new Parcelable.Creator<RecruitMemberBean>() {
            @Override
            public RecruitMemberBean createFromParcel(Parcel source) {
                return new RecruitMemberBean(source);
            }

            @Override
            public RecruitMemberBean[] newArray(int size) {
                return new RecruitMemberBean[size];
            }
        };
    }

    /**
     * A user with a nickname, phone and two company objects, shared by RspRecruitInfo and
     * RspJoinInfo.
     */
    public static class UserWithCompanyBean implements Parcelable {

        public long id;
        public long companyId;
        public String nickname;
        public ReqCompanyInfo userCompany;
        public ReqCompanyInfo companyWithContacts;
        public String phone;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Layout: two longs, a string, two nested company objects, then a string; the
            // constructor must keep the same order.
            dest.writeLong(this.id);
            dest.writeLong(this.companyId);
            dest.writeString(this.nickname);
            // writeParcelable records each company's class name first, and a null company is
            // written as a marker that reads back as null.
            dest.writeParcelable(this.userCompany, flags);
            dest.writeParcelable(this.companyWithContacts, flags);
            dest.writeString(this.phone);
        }

        public UserWithCompanyBean() {
        }

        protected UserWithCompanyBean(Parcel in) {
            this.id = in.readLong();
            this.companyId = in.readLong();
            this.nickname = in.readString();
            // The supplied class loader is what resolves the class name stored by writeParcelable
            // and finds that class's CREATOR.
            this.userCompany = in.readParcelable(RspUserInfo.class.getClassLoader());
            this.companyWithContacts = in.readParcelable(RspUserInfo.class.getClassLoader());
            this.phone = in.readString();
        }

        /**
         * Used when an outer record reads this object with readParcelable.
         */
        public static final Parcelable.Creator<UserWithCompanyBean> CREATOR = new Parcelable.Creator<UserWithCompanyBean>() {
            @Override
            public UserWithCompanyBean createFromParcel(Parcel source) {
                return new UserWithCompanyBean(source);
            }

            @Override
            public UserWithCompanyBean[] newArray(int size) {
                return new UserWithCompanyBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: seven fixed-width values, then enterpriseStatus, then the nested user object and
        // the nested offer, so
        // enterpriseStatus sits before userWithCompany on the wire even though it is declared
        // after it.
        dest.writeLong(this.id);
        dest.writeLong(this.associationUserId);
        dest.writeLong(this.memberUserId);
        dest.writeLong(this.recruitMemberId);
        dest.writeInt(this.status);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeInt(this.enterpriseStatus);
        dest.writeParcelable(this.userWithCompany, flags);
        dest.writeParcelable(this.recruitMember, flags);
    }

    public RspRecruitInfo() {
    }

    /**
     * Reads back in exactly the write order above; any change on one side needs the same change on
     * the other.
     */
    protected RspRecruitInfo(Parcel in) {
        this.id = in.readLong();
        this.associationUserId = in.readLong();
        this.memberUserId = in.readLong();
        this.recruitMemberId = in.readLong();
        this.status = in.readInt();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.enterpriseStatus = in.readInt();
        // Resolves the nested object's class through this loader and returns null if a null marker
        // was written.
        this.userWithCompany = in.readParcelable(UserWithCompanyBean.class.getClassLoader());
        this.recruitMember = in.readParcelable(RecruitMemberBean.class.getClassLoader());
    }

    /**
     * Public static final and named CREATOR so the platform can find it; newArray only allocates
     * an array of nulls.
     */
    public static final Parcelable.Creator<RspRecruitInfo> CREATOR = new Parcelable.Creator<RspRecruitInfo>() {
        @Override
        public RspRecruitInfo createFromParcel(Parcel source) {
            return new RspRecruitInfo(source);
        }

        @Override
        public RspRecruitInfo[] newArray(int size) {
            return new RspRecruitInfo[size];
        }
    };
}
