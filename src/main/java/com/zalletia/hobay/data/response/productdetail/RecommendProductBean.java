/*
 * Declares an empty type with no fields or methods.
 */
package com.zalletia.hobay.data.response.productdetail;

public class RecommendProductBean {
}
