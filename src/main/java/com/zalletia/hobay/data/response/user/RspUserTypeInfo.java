/*
 * Carries a user signature and a user type code kept as text.
 */
package com.zalletia.hobay.data.response.user;

/**
 * 用户角色 - 是否是职员
 */

public class RspUserTypeInfo {

  /**
   * userSig : 签名
   * type: 1 老板(个体模式) 2 老板(企业模式) 3 员工
   */
  public String usersig;
  /**
   * UserType is a String, so the codes 1 to 3 must be compared as text.
   */
  public String UserType;
}
