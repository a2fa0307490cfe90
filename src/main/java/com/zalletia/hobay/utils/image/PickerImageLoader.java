/*
 * Loads local image files into picker thumbnails with Glide; the width and height arguments are
 * not used.
 */
package com.zalletia.hobay.utils.image;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 图片选择缩略图加载
 *
 */
public class PickerImageLoader implements com.lzy.imagepicker.loader.ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Wrapping the path in a File makes Glide treat it as a local file, and the request
        // follows the activity's lifecycle.
        Glide.with(activity).load(new File(path)).into(imageView);
    }
    @Override
    public void clearMemoryCache() {

    }

}
