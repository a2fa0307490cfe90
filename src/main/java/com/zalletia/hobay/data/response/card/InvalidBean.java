/*
 * Carries a product id, title, main image URL and a reason text.
 */
package com.zalletia.hobay.data.response.card;

public class InvalidBean {

    public Long productId;
    public String title;
    public String reason;
    public String mainImageUrl;
}
