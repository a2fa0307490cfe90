/*
 * A text view that draws its text together with a left or right compound drawable as one block,
 * centered horizontally, instead of pinning the drawable to the edge of the view.
 */
package com.zalletia.hobay.function.me.order2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableCenterTextView extends AppCompatTextView {
    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] compoundDrawables = getCompoundDrawables();
        if (compoundDrawables != null) {
            Drawable leftDrawable = compoundDrawables[0];
            Drawable rightDrawable = compoundDrawables[2];
            if (leftDrawable != null || rightDrawable != null) {
                float textWidth = getPaint().measureText(getText().toString());
                float drawablePadding = getCompoundDrawablePadding();
                float drawableWidth = 0;
                if (leftDrawable != null) {
                    drawableWidth = leftDrawable.getIntrinsicWidth();
                } else if (rightDrawable != null) {
                    drawableWidth = rightDrawable.getIntrinsicWidth();
                }
                // Example: width 300, text 100, drawable 24 and padding 8 give a body of 132. The
                // right padding becomes 168, so the content box is exactly the body, and the
                // canvas then shifts right by 84 to center it. Only one drawable's width is
                // counted, the left one when both are set, and the text is measured as a single
                // line.
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
