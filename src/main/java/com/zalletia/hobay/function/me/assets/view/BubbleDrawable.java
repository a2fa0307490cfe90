/*
 * Draws a speech bubble: a rounded rectangle with a triangular arrow on one side (left, right, top
 * or bottom, in the order of the BubbleView arrowPosition attribute), filled with one colour and,
 * when asked, with a soft shadow. BubbleLinearLayout builds it through BubbleBuilder with its
 * attributes and the frame inside its padding; the arrow takes its height out of that frame and
 * sits arrowOffset from the start of its side.
 */
package com.zalletia.hobay.function.me.assets.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.zalletia.hobay.utils.DisplayUtils;

public class BubbleDrawable extends Drawable {

    public enum ArrowPosition {
        LEFT(0), RIGHT(1), TOP(2), BOTTOM(3);

        /**
         * The attribute integer that fromInt matches against, in declaration order 0 to 3.
         */
        private final int value;

        ArrowPosition(int value) {
            this.value = value;
        }

        /** The position of an attribute value; an unknown value gives LEFT. */
        public static ArrowPosition fromInt(int value) {
            // A linear search over the four constants: fromInt(3) returns BOTTOM, while fromInt(7)
            // finds no match and falls through to LEFT.
            for (ArrowPosition position : values()) {
                if (position.value == value) {
                    return position;
                }
            }
            return LEFT;
        }
    }

    public enum FillType {
        COLOR
    }

    /**
     * The builder's RectF reference is kept as is. The path is built from it once, in the
     * constructor, so later changes to this rect or to the drawable's bounds do not reshape the
     * bubble.
     */
    private final RectF rect;
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float arrowWidth;
    private final float arrowHeight;
    private final float arrowOffset;
    private final float cornerRadius;
    private final ArrowPosition arrowPosition;

    private BubbleDrawable(BubbleBuilder builder) {
        rect = builder.rect;
        arrowWidth = builder.arrowWidth;
        arrowHeight = builder.arrowHeight;
        arrowOffset = builder.arrowOffset;
        cornerRadius = builder.cornerRadius;
        // arrowPosition(null) on the builder can leave the position null, so this falls back to
        // LEFT instead of failing in the switch statements of buildPath.
        arrowPosition = builder.arrowPosition == null ? ArrowPosition.LEFT : builder.arrowPosition;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(builder.fillColor);
        if (builder.shadowEnabled) {
            paint.setShadowLayer(DisplayUtils.dpToPx(2), 0, DisplayUtils.dpToPx(1), 0x33000000);
        }
        // This is the only place the path is built; draw just replays it.
        buildPath();
    }

    /** The body rectangle (the frame less the arrow) with the arrow joined to its side. */
    private void buildPath() {
        path.reset();
        // Without bounds the path stays empty and draw paints nothing.
        if (rect == null) {
            return;
        }
        // The body is a copy, so rect keeps the full frame and still marks where the arrow tip
        // sits.
        RectF body = new RectF(rect);
        switch (arrowPosition) {
            case LEFT:
                // For a frame with left 0 and the default arrowHeight 25, the body starts at x =
                // 25 and the arrow tip touches x = 0.
                body.left += arrowHeight;
                break;
            case RIGHT:
                body.right -= arrowHeight;
                break;
            case TOP:
                body.top += arrowHeight;
                break;
            case BOTTOM:
                body.bottom -= arrowHeight;
                break;
        }
        // Only the body gets rounded corners. arrowOffset is measured from the body's top (LEFT,
        // RIGHT) or left (TOP, BOTTOM) edge, corner included.
        path.addRoundRect(body, cornerRadius, cornerRadius, Path.Direction.CW);
        Path arrow = new Path();
        switch (arrowPosition) {
            case LEFT:
                // A worked case with body.top 0, offset 50 and width 25: the arrow base runs from
                // y = 50 to y = 75, and the tip sits at y = 62.5 on the frame's left edge.
                arrow.moveTo(body.left, body.top + arrowOffset);
                arrow.lineTo(rect.left, body.top + arrowOffset + arrowWidth / 2);
                arrow.lineTo(body.left, body.top + arrowOffset + arrowWidth);
                break;
            case RIGHT:
                arrow.moveTo(body.right, body.top + arrowOffset);
                arrow.lineTo(rect.right, body.top + arrowOffset + arrowWidth / 2);
                arrow.lineTo(body.right, body.top + arrowOffset + arrowWidth);
                break;
            case TOP:
                arrow.moveTo(body.left + arrowOffset, body.top);
                arrow.lineTo(body.left + arrowOffset + arrowWidth / 2, rect.top);
                arrow.lineTo(body.left + arrowOffset + arrowWidth, body.top);
                break;
            case BOTTOM:
                arrow.moveTo(body.left + arrowOffset, body.bottom);
                arrow.lineTo(body.left + arrowOffset + arrowWidth / 2, rect.bottom);
                arrow.lineTo(body.left + arrowOffset + arrowWidth, body.bottom);
                break;
        }
        arrow.close();
        // The triangle goes into the same path as the body, so one fill, and the shadow when
        // enabled, covers both shapes.
        path.addPath(arrow);
    }

    @Override
    public void draw(Canvas canvas) {
        // The path is drawn at the coordinates it was built with, not at getBounds().
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the area outside the rounded corners and around the
        // arrow stays uncovered.
        return PixelFormat.TRANSLUCENT;
    }

    public static class BubbleBuilder {
        /**
         * These defaults are used as raw path coordinates, so they are pixels; only the shadow is
         * converted from dp.
         */
        public static final float DEFAULT_ARROW_WIDTH = 25;
        public static final float DEFAULT_ARROW_HEIGHT = 25;
        public static final float DEFAULT_CORNER_RADIUS = 20;
        public static final float DEFAULT_ARROW_OFFSET = 50;
        public static final int DEFAULT_FILL_COLOR = Color.WHITE;

        private RectF rect;
        private float arrowWidth = DEFAULT_ARROW_WIDTH;
        private float arrowHeight = DEFAULT_ARROW_HEIGHT;
        private float cornerRadius = DEFAULT_CORNER_RADIUS;
        private float arrowOffset = DEFAULT_ARROW_OFFSET;
        private int fillColor = DEFAULT_FILL_COLOR;
        /**
         * The shadow stays off unless shadowEnabled(true) is called.
         */
        private boolean shadowEnabled;
        private ArrowPosition arrowPosition = ArrowPosition.LEFT;

        public BubbleBuilder bounds(RectF rect) {
            this.rect = rect;
            return this;
        }

        public BubbleBuilder arrowPosition(ArrowPosition arrowPosition) {
            this.arrowPosition = arrowPosition;
            return this;
        }

        /** Only a plain colour fill is drawn. */
        public BubbleBuilder fillType(FillType fillType) {
            return this;
        }

        public BubbleBuilder cornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public BubbleBuilder arrowHeight(float arrowHeight) {
            this.arrowHeight = arrowHeight;
            return this;
        }

        public BubbleBuilder arrowWidth(float arrowWidth) {
            this.arrowWidth = arrowWidth;
            return this;
        }

        public BubbleBuilder arrowOffset(float arrowOffset) {
            this.arrowOffset = arrowOffset;
            return this;
        }

        public BubbleBuilder fillColor(int fillColor) {
            this.fillColor = fillColor;
            return this;
        }

        public BubbleBuilder shadowEnabled(boolean shadowEnabled) {
            this.shadowEnabled = shadowEnabled;
            return this;
        }

        /**
         * The path is built right away, so changing the builder after build() does not affect the
         * drawable already returned.
         */
        public BubbleDrawable build() {
            return new BubbleDrawable(this);
        }
    }
}
