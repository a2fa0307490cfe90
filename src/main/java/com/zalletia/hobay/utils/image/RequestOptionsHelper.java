/*
 * Static helpers that apply one disk cache policy plus error and placeholder drawables to a raw
 * Glide RequestBuilder, then return the builder that apply gives back.
 */
package com.zalletia.hobay.utils.image;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.zalletia.hobay.R;

public class RequestOptionsHelper {

    public static RequestBuilder applyProductPlaceholder(RequestBuilder requestBuilder) {
        // Uses the same product image both while loading and on failure.
        return applyOptions(requestBuilder, R.drawable.ic_product_default_540, R.drawable.ic_product_default_540);
    }

    public static RequestBuilder applyErrorPlaceholder(RequestBuilder requestBuilder, @DrawableRes int erroImg) {
        // Only the error image comes from the caller; the placeholder is always the default header
        // image.
        return RequestOptionsHelper.applyOptions(requestBuilder, erroImg, R.drawable.ic_default_header);
    }

    public static RequestBuilder applyOptions(RequestBuilder requestBuilder, @DrawableRes int erroImg, @DrawableRes int placeholderImg) {
        // DATA caches the fetched source data rather than each resized result, so several sizes of
        // one image reuse a single download.
        return requestBuilder.apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(erroImg)
                .placeholder(placeholderImg));
    }


    public static RequestListener defaultListener;

}
