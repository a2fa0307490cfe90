// Stand-in for MagicViewPager (com.zhy.magicviewpager, served only by JitPack): a ViewPager page transformer
// that shrinks the pages beside the current one (down to minScale) so they show smaller at its sides.
package com.zhy.magicviewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleInTransformer implements ViewPager.PageTransformer {

    private static final float DEFAULT_MIN_SCALE = 0.85f;
    private final float mMinScale;

    public ScaleInTransformer() {
        this(DEFAULT_MIN_SCALE);
    }

    public ScaleInTransformer(float minScale) {
        mMinScale = minScale;
    }

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        view.setPivotY(pageHeight / 2f);
        float scale;
        if (position < -1) {
            scale = mMinScale;
            view.setPivotX(pageWidth);
        } else if (position <= 1) {
            // 1 at the centre, minScale one page away; the pivot moves to the edge facing the centre
            scale = (1 - Math.abs(position)) * (1 - mMinScale) + mMinScale;
            view.setPivotX(position < 0 ? pageWidth * (0.5f + 0.5f * -position) : pageWidth * (1 - position) * 0.5f);
        } else {
            scale = mMinScale;
            view.setPivotX(0);
        }
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
