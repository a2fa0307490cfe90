/*
 * Wraps a single message string about the user's own market.
 */
package com.zalletia.hobay.data.response.supermarket;

public class OwnMarketState {

    public String message;
}
