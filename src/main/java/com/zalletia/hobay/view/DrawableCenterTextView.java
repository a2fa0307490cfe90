/*
 * Centres a text view's left compound drawable and its text together as one block. Before normal
 * drawing, it measures the text width plus the drawable width plus the padding between them. It
 * then shifts the canvas right by half the space left over. Only the left drawable is considered.
 */
package com.zalletia.hobay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 *         完全居中,不考虑图片和文字的顺序问题
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context) {
        super(context);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = super.getCompoundDrawables();
        if (drawables != null) {
            // Index 0 is the left drawable. Without one, the view draws exactly like a plain text
            // view.
            Drawable iconDrawable = drawables[0];
            if (iconDrawable != null) {
                // calculate total width of the text
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                float totalWidth = textWidth + iconDrawable.getIntrinsicWidth() + drawablePadding;
                // For example, a width of 200, text 80, icon 24 and padding 8 give a total of 112,
                // so the canvas shifts by 44.
                float left = (getWidth() - totalWidth) / 2.0f;
                canvas.translate(left, 0);
            }
        }
        // Drawing after the translate moves both the drawable and the text.
        super.onDraw(canvas);
    }
}
