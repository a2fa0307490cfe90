/*
 * Draws a rounded bubble with an arrow behind a LinearLayout's children, filling the area inside
 * the padding. The constructors copy shape, color, arrow position and shadow settings from XML
 * attributes into fields. The first onDraw turns those fields into a cached builder, and every
 * draw then builds a drawable for the current bounds and paints it.
 */
package com.zalletia.hobay.function.me.assets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zalletia.hobay.R;

public class BubbleLinearLayout extends LinearLayout {
    private BubbleDrawable drawable;
    private float arrowWidth;
    private float arrowHeight;
    private float cornerRadius;
    private float arrowOffset;
    private int fillColor;
    private BubbleDrawable.ArrowPosition arrowPosition;
    private BubbleDrawable.BubbleBuilder builder;
    private boolean shadowEnabled;

    public BubbleLinearLayout(Context context) {
        super(context);
        loadAttributes(null);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    /**
     * When attrs is null, as from the one-argument constructor, every field keeps its Java default
     * (zero, null arrow position, no shadow), not the builder's DEFAULT_ values.
     */
    private void loadAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.BubbleView);

            // Raw indices into the BubbleView styleable
            arrowWidth = attributes.getDimension(5, BubbleDrawable.BubbleBuilder.DEFAULT_ARROW_WIDTH);
            arrowHeight = attributes.getDimension(2, BubbleDrawable.BubbleBuilder.DEFAULT_ARROW_HEIGHT);
            cornerRadius = attributes.getDimension(0, BubbleDrawable.BubbleBuilder.DEFAULT_CORNER_RADIUS);
            arrowOffset = attributes.getDimension(4, BubbleDrawable.BubbleBuilder.DEFAULT_ARROW_OFFSET);
            fillColor = attributes.getColor(6, BubbleDrawable.BubbleBuilder.DEFAULT_FILL_COLOR);
            arrowPosition = BubbleDrawable.ArrowPosition.fromInt(attributes.getInt(3, 0));
            shadowEnabled = attributes.getBoolean(1, false);

            attributes.recycle();
        }
        // A LinearLayout skips onDraw by default, so without this the bubble is never painted.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Children are drawn after onDraw, so the bubble sits underneath them.
        super.onDraw(canvas);
        // For example, a 200 by 100 view with 10 padding on every side yields the frame (10, 10,
        // 190, 90).
        RectF frame = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());

        // The builder is filled from the fields only once; after that, only the bounds change
        // between draws.
        if (builder == null) {
            builder = new BubbleDrawable.BubbleBuilder().arrowPosition(arrowPosition)
                    .fillType(BubbleDrawable.FillType.COLOR)
                    .cornerRadius(cornerRadius)
                    .arrowHeight(arrowHeight)
                    .arrowWidth(arrowWidth)
                    .arrowOffset(arrowOffset)
                    .fillColor(fillColor)
                    .shadowEnabled(shadowEnabled);
        }

        drawable = builder.bounds(frame).build();
        drawable.draw(canvas);
    }
}
