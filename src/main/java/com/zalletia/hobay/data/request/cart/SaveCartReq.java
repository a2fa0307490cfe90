/*
 * Body of the cart save request (service.ApiService.saveCart). No caller builds one yet.
 */
package com.zalletia.hobay.data.request.cart;

public class SaveCartReq {
}
