// Stand-in for ImagePicker's ImageLoader under its shrunk name com.lzy.imagepicker.c.a_2 (served
// only by JitPack): how the picker shows a thumbnail, a(activity, path, view, width, height) =
// displayImage, a() = clearMemoryCache.
package com.lzy.imagepicker.c;

import android.app.Activity;
import android.widget.ImageView;

public interface a_2 {
    void a(Activity activity, String path, ImageView imageView, int width, int height);

    void a();
}
