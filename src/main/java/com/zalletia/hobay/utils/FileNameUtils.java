/*
 * file.FileNameUtils under the name some callers import; all of it is inherited.
 */
package com.zalletia.hobay.utils;

public final class FileNameUtils extends com.zalletia.hobay.utils.file.FileNameUtils {
    private FileNameUtils() {
    }
}
