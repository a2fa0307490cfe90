// Stand-in for ImagePicker's ImageLoader (com.lzy.imagepicker 0.6.x, served only by JitPack): how
// the picker shows a thumbnail (displayImage) and drops its cached thumbnails (clearMemoryCache).
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
