/*
 * A product shown in a barter group's display area (ApiService.getShowProducts). No screen reads
 * its fields yet.
 */
package com.zalletia.hobay.data.response.barter;

public class PspShowProduct {
}
