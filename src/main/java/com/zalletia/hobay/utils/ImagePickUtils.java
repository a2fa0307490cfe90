/*
 * ImagePickerUtils under the name the chat screen uses; the picker entry points are inherited.
 */
package com.zalletia.hobay.utils;

public final class ImagePickUtils extends ImagePickerUtils {
    private ImagePickUtils() {
    }
}
