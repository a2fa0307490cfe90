/*
 * Result of a share cut: amount, share count, blacklist flag and note.
 */
package com.zalletia.hobay.data.response.zero;

public class RspHobayShare {

  /**
   * price : 20
   * shareNum : 5
   * isBlack : 1
   * note : 砍的好后续
   */

  public double price;
  public int shareNum;
  public int isBlack;
  public String note;
}
