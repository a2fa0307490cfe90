/*
 * A product on which a voucher can be used, with price, category, title and location. Two helpers
 * build display text from the location fields, each falling back to an empty string.
 */
package com.zalletia.hobay.data.response.vouchercenter;

import android.text.TextUtils;

/**
 * 使用代金券的商品 bean
 */

public class VoucherUseResp {

  /**
   * firstCategory : 1
   * saleType : 1
   * productId : 1306997065776719875
   * price : 10
   * title : 返程拼车-海底捞
   * target : 10
   * area :
   * city : 上海市
   * province : 上海市
   * locationName :
   * lat : 0
   * lon : 0
   * distance : null
   */

  public double price;
  public int firstCategory;
  public int saleType;
  public long productId;
  public String imageUrl;
  public String title;
  public double target;
  public String area;
  public String city;
  public String province;
  public String locationName;
  public double lat;
  public double lon;
  public int barterCircle;//第一条置换规则圈子选择

  /**
   * Boxed so it can be null, as in the sample where distance is null.
   */
  public Double distance;

  /**
   * Returns the first non-empty field in the order locationName, area, city, province. For
   * example, with locationName and area empty and city "C", it returns "C"; when all four are
   * empty it returns "".
   */
  public String getBusinessArea() {
      if (!TextUtils.isEmpty(locationName)) {
        return locationName;
      } else if (!TextUtils.isEmpty(area)) {
        return area;
      } else if (!TextUtils.isEmpty(city)) {
        return city;
      } else if (!TextUtils.isEmpty(province)) {
        return province;
      }
    return "";
  }

  /**
   * If city is empty or equals province, the result is province alone, or "" when that is empty.
   * Otherwise the two are joined with empty parts dropped: province "P" and city "P" give "P"; "P"
   * and "Q" give "PQ"; a null province with city "Q" gives "Q".
   */
  public CharSequence getFixedAddress() {
      return (TextUtils.isEmpty(city) ||
              TextUtils.equals(province, city))
              ? TextUtils.isEmpty(province) ? ""
              : province
              : (TextUtils.isEmpty(province) ? "" : province) + (TextUtils.isEmpty(city) ? "" : city);
  }
}
