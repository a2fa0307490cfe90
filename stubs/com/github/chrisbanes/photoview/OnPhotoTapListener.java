// Stand-in for PhotoView (com.github.chrisbanes.photoview, served only by JitPack): a tap on the picture, with
// the tap's place as a fraction (0..1) of the shown picture's width and height.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
