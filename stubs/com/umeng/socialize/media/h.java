// Stand-in for Umeng share's UMImage under its shrunk name com.umeng.socialize.media.h (Umeng share
// is not served by any registry): an image to share, from a bitmap, a drawable resource or a
// URL/path, with an optional thumbnail (a = setThumb).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class h {
    private final Context context;
    private final Bitmap bitmap;
    private final int resource;
    private final String url;
    private h thumb;

    public h(Context context, Bitmap bitmap) {
        this(context, bitmap, 0, null);
    }

    public h(Context context, int resource) {
        this(context, null, resource, null);
    }

    public h(Context context, String url) {
        this(context, null, 0, url);
    }

    private h(Context context, Bitmap bitmap, int resource, String url) {
        this.context = context;
        this.bitmap = bitmap;
        this.resource = resource;
        this.url = url;
    }

    /** setThumb. */
    public void a(h thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        return url != null ? url : bitmap != null ? "bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() : "resource " + resource;
    }
}
