// Stand-in for PhotoView (com.github.chrisbanes.photoview, served only by JitPack): a tap on the view outside
// the shown picture.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
