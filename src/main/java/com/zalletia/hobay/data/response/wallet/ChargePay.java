/*
 * Result of a charge: order number plus cash commission, CBP commission, returned and saved
 * amounts.
 */
package com.zalletia.hobay.data.response.wallet;

public class ChargePay {

  /**
   * cashCommission : 0.500
   * orderNum : 201811200816480200000010000078
   * returnMoney : 1.000
   * saveMoney : 1.000
   * cbpCommission : 1.00
   */

  public double cashCommission;
  public String orderNum;
  public double returnMoney;
  public double saveMoney;
  public double cbpCommission;

}
