/*
 * The default request options ImageRequestManager stores; plain RequestOptions copied onto this
 * type, so the manager's defaults always have it.
 */
package com.zalletia.hobay.utils.image;

import com.bumptech.glide.request.RequestOptions;

public class ImageRequestOptions extends RequestOptions {
}
