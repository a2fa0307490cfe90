/*
 * Told when a piece of work for the product detail screen finished (for instance the QR card was
 * saved to the gallery), so the caller can close what it opened for it.
 */
package com.zalletia.hobay.function.home.productdetail2.api;

public interface ProductRefreshCallback {
    void onRefresh();
}
