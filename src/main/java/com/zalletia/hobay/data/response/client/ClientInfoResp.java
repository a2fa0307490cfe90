/*
 * Plain field holder for one client record: identity, contact details, ownership and cooperation
 * flags, creation info and address. It has no behavior of its own.
 */
package com.zalletia.hobay.data.response.client;

public class ClientInfoResp  {
    public long id;
    public String name;
    public String phone;
    //创建id
    public long createId;
    //是否赋权 0 无权限 1 有权限
    public Integer whetherAllocation;
    //客户等级 0 公海客户 1 系统分配 2 自主池
    public Integer sourceType;
    public long createTime;
    //firends为合作
    public Integer partnerStatus;
    public Integer customerType;
    //0 无归属 1 有归属
    public Integer status;
    //1 个人好友
    public int partnerSource;
    /**
     * The four address fields start as empty strings instead of null, so they stay non-null unless
     * null is assigned later.
     */
    public String area="";
    public String city="";
    public String detailedAddress="";
    public String province="";
    public String headImage;
    public String company;
    public String position;
    public String remark;
}
