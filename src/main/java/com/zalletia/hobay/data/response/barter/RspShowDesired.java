/*
 * A wanted category shown in a barter group's display area (ApiService.getShowCategories): the
 * category, who wants it (member and company) and the member's note.
 */
package com.zalletia.hobay.data.response.barter;

public class RspShowDesired {
    public long categoryId;
    public String categoryName;
    public long userId;
    public String nickname;
    public String headPortrait;
    public String companyName;
    public String note;
}
