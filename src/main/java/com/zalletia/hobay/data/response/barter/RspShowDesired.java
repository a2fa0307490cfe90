/*
 * A wanted category shown in a barter group's display area (ApiService.getShowCategories). No
 * screen reads its fields yet.
 */
package com.zalletia.hobay.data.response.barter;

public class RspShowDesired {
}
