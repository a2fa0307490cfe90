/*
 * Receives the cumulative bytes read, the total length, and whether the stream has ended.
 */
package com.zalletia.hobay.module.uploadAPK;

/**
 * 更新进度
 */

public interface ProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
