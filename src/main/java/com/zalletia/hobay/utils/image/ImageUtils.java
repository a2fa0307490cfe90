/*
 * ImageLoader under the name some order holders import; the Glide loaders are inherited.
 */
package com.zalletia.hobay.utils.image;

public final class ImageUtils extends ImageLoader {
    private ImageUtils() {
    }
}
