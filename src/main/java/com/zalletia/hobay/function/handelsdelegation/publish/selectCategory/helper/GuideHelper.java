/*
 * Shows a one-time guide overlay from a ViewStub while the "barter_first_enter" preference is
 * true. showGuide inflates the stub and places a CustomOvalView highlight band and a dotted line
 * using the caller's y coordinates and the text view's paint metrics. The close button hides the
 * overlay and stores false, so the guide is not shown again.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.helper;

import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.CustomOvalView;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.SpHelper2;

public class GuideHelper {
    private ViewStub guideStub;

    public GuideHelper(ViewStub guideStub) {
        this.guideStub = guideStub;
    }

    public void showGuide(TextView textView, int layoutTopY, int highLight, int layoutBottomY) {
        if (SpHelper2.getInstance().getBoolean("barter_first_enter", true)) {
            // ViewStub.inflate replaces the stub in its parent, so this helper can show the guide
            // only once per stub.
            View inflate = guideStub.inflate();
            inflate.findViewById(R.id.iv_close).setOnClickListener(v -> dismissGuide(inflate, v));
            float padding = DisplayUtils.dpToPx(10.0F);
            float offset = layoutTopY - padding;
            // The band runs from 10dp above layoutTopY to 10dp below the highlighted height.
            // Example: if 10dp is 30px, with layoutTopY 200 and highLight 100, offset is 170 and
            // bottom is 170 + 100 + 60 = 330.
            float bottom = highLight + padding * 2.0F + offset;

            CustomOvalView o1o2 = inflate.findViewById(R.id.ov_back);
            o1o2.setTopBottom(offset, bottom);

            float diameter = measureWidth(textView, "");
            float diameterHeight = measureHeight(textView, "");
            // Half of the height left in layoutBottomY after two text heights and a 2dp gap, which
            // centres that pair vertically.
            float v = (layoutBottomY - (diameterHeight * 2 + DisplayUtils.dpToPx(2.0F))) / 2f;
            o1o2.setOvalSize(layoutBottomY, v, diameterHeight, diameter);

            ImageView ivDottedLine = inflate.findViewById(R.id.iv_dotted_line);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivDottedLine.getLayoutParams();

            // Adding 0.5 before the int cast rounds non-negative margins to the nearest pixel.
            layoutParams.bottomMargin = (int) (layoutBottomY - v - diameterHeight / 2 + 0.5);
            layoutParams.leftMargin = (int) (o1o2.getO2Left() + diameter + DisplayUtils.dpToPx(24.0F) + 0.5);
            // The dotted line starts at the band's bottom edge.
            layoutParams.topMargin = (int) (bottom + 0.5);
        }
    }

    private static void dismissGuide(View inflate, View v) {
        inflate.setVisibility(View.GONE);
        // Storing false also stops TabHelper from adding its red-dot tab views on later setups.
        SpHelper2.getInstance().putBoolean("barter_first_enter", false);
    }

    /**
     * Uses the bounds of the drawn glyphs, which can differ from the text's advance width.
     */
    private float measureWidth(TextView textView, String text) {
        TextPaint paint = textView.getPaint();
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    private float measureHeight(TextView textView, String text) {
        TextPaint paint = textView.getPaint();
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }
}
