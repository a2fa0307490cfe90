/*
 * The request builder ImageRequestManager hands out for every typed load. It adds nothing to
 * Glide's RequestBuilder; having its own type lets the manager's narrowing casts hold.
 */
package com.zalletia.hobay.utils.image;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    public ImageRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                               @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
