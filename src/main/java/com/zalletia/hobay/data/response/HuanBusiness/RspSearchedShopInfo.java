package com.zalletia.hobay.data.response.HuanBusiness;

import java.util.List;

/**
 * One store found by search: location, as province, city, area, address and string coordinates,
 * then follow flag, credit and score values, store type, and the owner's profile and VIP rank. The
 * lat and lon are kept as strings, separate from the combined latLon string.
 */
public class RspSearchedShopInfo {
    public long id;
    //首次创建时间
    public long createTime;
    //是否修改过
    public long modifyIs;
    //店铺名称
    public String storeName;
    //店铺电话
    public String shopTelephone;
    //所在省
    public String province;
    //所在市
    public String city;
    //所在地区
    public String area;
    //店铺地址详情
    public String addressDetails;
    //店铺坐标 纬度
    public String lat;
    //店铺坐标 经度
    public String lon;
    public String latLon;
    //是否被关注
    public int concerns;
    //总评星级
    public int creditRank;
    //信用分（总分）
    public int creditScore;
    //总评价
    public int totalScore;
    public int storeType;
    public long userId;
    public String nickname;
    public String position;
    public String logo;
    public String headPortrait;
    public String companyName;
    public String certifyType;
    public int vipRank;
    public List<String> purchaseList;
}
