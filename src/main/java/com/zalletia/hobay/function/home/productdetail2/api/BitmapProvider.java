/*
 * Supplies a Bitmap on demand through a single getter.
 */
package com.zalletia.hobay.function.home.productdetail2.api;

import android.graphics.Bitmap;

public interface BitmapProvider {
    /**
     * 获得bitmap
     * @return bitmap
     */
    Bitmap getBitmap();
}
