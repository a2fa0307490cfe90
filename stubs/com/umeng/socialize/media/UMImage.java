// Stand-in for Umeng share's UMImage (Umeng share is not served by any registry): an image to
// share, from a bitmap, a drawable resource or a URL/path, with an optional thumbnail.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final Context context;
    private final Bitmap bitmap;
    private final int resource;
    private final String url;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this(context, bitmap, 0, null);
    }

    public UMImage(Context context, int resource) {
        this(context, null, resource, null);
    }

    public UMImage(Context context, String url) {
        this(context, null, 0, url);
    }

    private UMImage(Context context, Bitmap bitmap, int resource, String url) {
        this.context = context;
        this.bitmap = bitmap;
        this.resource = resource;
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        return url != null ? url : bitmap != null ? "bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() : "resource " + resource;
    }
}
