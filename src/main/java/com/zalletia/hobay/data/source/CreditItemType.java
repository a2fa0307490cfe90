/*
 * The credit tasks of the credit tab, each with its title, description and the number of stars it
 * is worth.
 */
package com.zalletia.hobay.data.source;

public enum CreditItemType {
    MEMBER_LEVEL("会员等级", "开通会员，提升交易信用", 4),
    UPLOAD_PRODUCT("上传商品", "发布商品，展示企业实力", 3),
    COMPANY_INFO("企业认证", "完善企业信息，获得企业认证", 5),
    PERSONAL_INFO("个人认证", "完成真实身份、名片与紧急联系人认证", 5),
    OTHER_INFO("其他资质", "上传其他资质证明", 3),
    NEEDED("需求标签", "设置需求标签，匹配供需商机", 2);

    private final String title;
    private final String des;
    private final int score;

    CreditItemType(String title, String des, int score) {
        this.title = title;
        this.des = des;
        this.score = score;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public int getScore() {
        return score;
    }
}
