/*
 * TextView that centers its left compound drawable and its text as one block by shifting the
 * canvas before the normal draw.
 */
package com.zalletia.hobay.function.me.commentary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.zalletia.hobay.view.tv.AppNameTextView;

public class DrawableCenterTextView extends AppNameTextView {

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
        Drawable[] drawables = getCompoundDrawables();
        // Drawable[index]: 0-left，1-top，2-right，3-bottom

        if (drawables!=null){
            Drawable leftDrawable = drawables[0];
            if (leftDrawable!=null){
                // Measures the text as a single line and ignores the top, right and bottom
                // drawables.
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                float drawableWidth = leftDrawable.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // Shifts by half the unused width; for example, width 300, text 100, drawable 24
                // and padding 8 give a body of 132 and a shift of 84.
                canvas.translate((getWidth() - bodyWidth)/2, 0); // horizontal center
            }
        }
        super.onDraw(canvas); // draw text/drawable directly
    }
}
