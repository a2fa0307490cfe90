/*
 * Fluent builder for styled text made of segments. with() starts the first segment, and the
 * setters only record pending styles. append() or build() flushes them through applySpans, which
 * appends the current segment to one shared SpannableStringBuilder and attaches one span per
 * pending style over exactly that segment's range. Every style is reset after the flush, so styles
 * set after append(text) apply to that text alone and do not leak into later segments. Setters
 * must be called after the text they should style, and build() once at the end.
 */
package com.zalletia.hobay.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * SpanBuilder
 * <br>
 * 样式构造器
 */
public class SpanBuilder {

    /**
     * Throwing here makes construction fail even through reflection, which leaves with() as the
     * only entry point.
     */
    private SpanBuilder() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 构造原始文本
     *
     * @param text 原始文本，不能为null
     */
    public static SpanTextBuilder with(Context context, @NonNull final CharSequence text) {
        // The context is read only when a bitmap, Uri or resource image is attached; all other
        // styles work without it.
        return new SpanTextBuilder(context, text);
    }

    /**
     * Holds the text of the current segment, the shared output builder and one pending value per
     * style. Each pending value lives only until the next flush, and all of this state belongs to
     * a single chain of calls.
     */
    public static class SpanTextBuilder {
        private Context context;
        private CharSequence text;
        private SpannableStringBuilder builder;
        /**
         * Sentinel meaning no color was set, shared by foreground, background and quote colors. A
         * caller passing exactly 0x12000000 as a color therefore gets no span at all.
         */
        private int unsetColor = 0x12000000;

        private ClickableSpan clickableSpan;
        private Bitmap bitmap;

        private Drawable drawable;
        private Uri uri;
        private int drawableResId;
        @ColorInt
        private int foregroundColor;
        @ColorInt
        private int backgroundColor;
        /**
         * Flags used for every span of the current segment except quote and bullet; they are reset
         * to SPAN_EXCLUSIVE_EXCLUSIVE after each flush.
         */
        private int spanFlags;
        private int leadingMarginFirst;
        private int leadingMarginRest;

        @ColorInt
        private int quoteColor;

        private int bulletGapWidth;
        private int bulletColor;
        /**
         * relativeSize and scaleX use -1 to mean not set, so a proportion of exactly -1 is
         * ignored.
         */
        private float relativeSize;
        private float scaleX;
        private String url;
        private float blurRadius;
        private BlurMaskFilter.Blur blurStyle;
        private boolean strikethroughEnabled;
        private boolean underlineEnabled;
        private boolean superscriptEnabled;
        private boolean subscriptEnabled;
        private boolean boldEnabled;
        private boolean italicEnabled;
        private boolean boldItalicEnabled;
        private String fontFamily;
        private Layout.Alignment alignment;

        /**
         * Pending markers for values that have no sentinel of their own. A margin or gap of 0 is a
         * valid value, so whether it was set is tracked separately.
         */
        private boolean hasBitmap;
        private boolean hasDrawable;
        private boolean hasUri;
        private boolean hasResId;
        private boolean hasLeadingMargin;
        private boolean hasBullet;
        private boolean hasBlurMask;

        private SpanTextBuilder(Context context, @NonNull final CharSequence text) {
            this.context = context;
            this.text = text;
            // These defaults match what applySpans restores after each flush, so the first segment
            // starts in the same state as every later one.
            spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            foregroundColor = backgroundColor = quoteColor = unsetColor;
            relativeSize = scaleX = -1;
            builder = new SpannableStringBuilder();
        }

        /**
         * 设置spans的标志
         *
         * @param flags One of {@link Spanned#SPAN_INCLUSIVE_INCLUSIVE},
         *              {@link Spanned#SPAN_INCLUSIVE_EXCLUSIVE},
         *              {@link Spanned#SPAN_EXCLUSIVE_INCLUSIVE}, or
         *              {@link Spanned#SPAN_EXCLUSIVE_EXCLUSIVE}
         * @return the single {@link SpanTextBuilder} instance
         */
        public SpanTextBuilder setSpanFlags(final int flags) {
            // Applies only to the segment flushed next; after that the flags revert to
            // exclusive-exclusive.
            spanFlags = flags;
            return this;
        }

        /**
         * 设置前景色
         *
         * @param color The color of the text
         * @return the single {@link SpanTextBuilder} instance
         */
        public SpanTextBuilder setForegroundColor(@ColorInt final int color) {
            foregroundColor = color;
            return this;
        }

        /**
         * 设置背景色
         *
         * @param color The color of the background
         * @return the single {@link SpanTextBuilder} instance
         */
        public SpanTextBuilder setBackgroundColor(@ColorInt final int color) {
            backgroundColor = color;
            return this;
        }

        /**
         * 设置引用线的颜色
         *
         * @param color The color of the quote
         * @return the single {@link SpanTextBuilder} instance
         */
        public SpanTextBuilder setQuoteColor(@ColorInt final int color) {
            quoteColor = color;
            return this;
        }

        /**
         * 设置首行和剩余的缩进。
         *
         * @param first The indent of the first line
         * @param rest  The indent of remaining lines
         * @return the single {@link SpanTextBuilder} instance
         */
        public SpanTextBuilder setLeadingMargin(final int first, final int rest) {
            // The values are pixels for LeadingMarginSpan.Standard. They stay stored after the
            // flush, but they are used again only when setLeadingMargin is called anew.
            leadingMarginFirst = first;
            leadingMarginRest = rest;
            hasLeadingMargin = true;
            return this;
        }

        /**
         * Sets the bullet
         * Set gapWidth on this span
         *
         * @param gapWidth gapWidth in Pixel
         * @param color    The color of the bullet
         * @return the single {@link SpanTextBuilder} instance
         */
        public SpanTextBuilder setBullet(final int gapWidth, final int color) {
            // bulletColor is not compared with unsetColor; hasBullet alone decides, so any color,
            // including 0, is applied.
            bulletGapWidth = gapWidth;
            bulletColor = color;
            hasBullet = true;
            return this;
        }

        /**
         * 设置相对尺寸
         *
         * @param proportion The proportion
         * @return the single {@link SpanTextBuilder} instance
         */
        public SpanTextBuilder setRelativeSize(final float proportion) {
            // Example: 1.5f draws the segment at one and a half times the surrounding text size;
            // the value returns to -1 after the flush.
            relativeSize = proportion;
            return this;
        }

        /**
         * Sets the X scale.
         *
         * @param proportion The proportion
         * @return the single {@link SpanTextBuilder} instance
         */
        public SpanTextBuilder setScaleX(final float proportion) {
            scaleX = proportion;
            return this;
        }

        /**
         * 设置删除线样式。
         *
         * @return the single {@link SpanTextBuilder} instance
         */
        public SpanTextBuilder strikethrough() {
            strikethroughEnabled = true;
            return this;
        }

        /**
         * 设置下划线样式。
         *
         * @return the single {@link SpanTextBuilder} instance
         */
        public SpanTextBuilder underline() {
            underlineEnabled = true;
            return this;
        }

        /**
         * Sets the superscript.
         *
         * @return the single {@link SpanTextBuilder} instance
         */
        public SpanTextBuilder superscript() {
            superscriptEnabled = true;
            return this;
        }

        /**
         * Sets the subscript.
         *
         * @return the single {@link SpanTextBuilder} instance
         */
        public SpanTextBuilder subscript() {
            subscriptEnabled = true;
            return this;
        }

        /**
         * 设置粗体样式。
         *
         * @return the single {@link SpanTextBuilder} instance
         */
        public SpanTextBuilder bold() {
            // bold(), italic() and boldItalic() each add their own StyleSpan, so calling two of
            // them puts two separate spans on the same segment.
            boldEnabled = true;
            return this;
        }

        /**
         * 设置斜体样式。
         *
         * @return the single {@link SpanTextBuilder} instance
         */
        public SpanTextBuilder italic() {
            italicEnabled = true;
            return this;
        }

        /**
         * 设置粗体和斜体。
         *
         * @return the single {@link SpanTextBuilder} instance
         */
        public SpanTextBuilder boldItalic() {
            boldItalicEnabled = true;
            return this;
        }

        /**
         * 根据字体系列名称设置字体。
         *
         * @param fontFamily The font family: {"serif", "sans-serif", "cursive", "fantasy", "monospace"}
         * @return the single {@link SpanTextBuilder} instance
         */
        public SpanTextBuilder setFontFamily(@Nullable final String fontFamily) {
            // Passing null cancels a font family set earlier for the current segment.
            this.fontFamily = fontFamily;
            return this;
        }

        /**
         * {@link Layout.Alignment}设置文本对齐方式
         *
         * @param alignment The alignment
         * @return the single {@link SpanTextBuilder} instance
         */
        public SpanTextBuilder setAlignment(@Nullable final Layout.Alignment alignment) {
            // Passing null cancels an alignment set earlier for the current segment.
            this.alignment = alignment;
            return this;
        }

        /**
         * 添加图像。
         *
         * @param bitmap The bitmap
         * @return the single {@link SpanTextBuilder} instance
         */
        public SpanTextBuilder setBitmap(@NonNull final Bitmap bitmap) {
            // The image is drawn in place of the segment's characters, so the text given to with()
            // or append() serves as its placeholder.
            this.bitmap = bitmap;
            hasBitmap = true;
            return this;
        }

        /**
         * 添加一个可绘制的。
         *
         * @param drawable The drawable
         * @return the single {@link SpanTextBuilder} instance
         */
        public SpanTextBuilder setDrawable(@NonNull final Drawable drawable) {
            this.drawable = drawable;
            hasDrawable = true;
            return this;
        }

        /**
         * Add an uri.
         *
         * @param uri to a drawable resource
         * @return the single {@link SpanTextBuilder} instance
         */
        public SpanTextBuilder setUri(@NonNull final Uri uri) {
            this.uri = uri;
            hasUri = true;
            return this;
        }

        /**
         * 增加可绘制的id资源。
         *
         * @param resourceId The resource identifier of the drawable
         * @return the single {@link SpanTextBuilder} instance
         */
        public SpanTextBuilder setDrawableResId(@DrawableRes final int resourceId) {
            drawableResId = resourceId;
            hasResId = true;
            return this;
        }

        /**
         * Sets the clickable span
         *
         * @param clickableSpan The clickable span
         * @return the single {@link SpanTextBuilder} instance
         */
        public SpanTextBuilder setClickableSpan(@NonNull final ClickableSpan clickableSpan) {
            // The instance itself is attached. A Spannable holds each span object only once, so
            // setting the same instance for a later segment moves it off the earlier one.
            this.clickableSpan = clickableSpan;
            return this;
        }

        public SpanTextBuilder setUrl(@NonNull final String url) {
            // Kept until the next flush, where it becomes a URLSpan over the segment; the field is
            // then cleared.
            this.url = url;
            return this;
        }

        public SpanTextBuilder setBlurMask(float radius, BlurMaskFilter.Blur style) {
            // radius and style feed a BlurMaskFilter inside a MaskFilterSpan at the next flush.
            // Only hasBlurMask is reset afterwards; the stored radius and style keep their values.
            this.blurRadius = radius;
            this.blurStyle = style;
            hasBlurMask = true;
            return this;
        }

        /**
         * Append a SpannableStringBuilder
         *
         * @param text The text
         * @return the single {@link SpanTextBuilder} instance
         */
        public SpanTextBuilder append(@NonNull final CharSequence text) {
            // Flushes the previous segment with its pending styles before taking the new text, so
            // setters called after this style the new text.
            applySpans();
            this.text = text;
            return this;
        }

        /**
         * 创建样式化文本
         *
         * @return styled text
         */
        public SpannableStringBuilder build() {
            // Flushes the last segment and returns the shared builder itself. Because every flush
            // appends the current text, a second build() call would add the last segment again.
            applySpans();
            return builder;
        }

        private void applySpans() {
            // Worked example: if builder holds "ab" and text is "cde", start is 2 and end is 5, so
            // every span below covers only "cde".
            final int start = builder.length();
            builder.append(text);
            int end = builder.length();
            // Each check attaches one span and immediately restores the not-set value; this is
            // what keeps styles from carrying over into the next segment.
            if (foregroundColor != unsetColor) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, spanFlags);
                foregroundColor = unsetColor;
            }
            if (backgroundColor != unsetColor) {
                builder.setSpan(new BackgroundColorSpan(backgroundColor), start, end, spanFlags);
                backgroundColor = unsetColor;
            }
            if (hasLeadingMargin) {
                builder.setSpan(new LeadingMarginSpan.Standard(leadingMarginFirst, leadingMarginRest), start, end, spanFlags);
                hasLeadingMargin = false;
            }
            if (quoteColor != unsetColor) {
                // Quote and bullet use flag 0 instead of spanFlags, so setSpanFlags has no effect
                // on them.
                builder.setSpan(new QuoteSpan(quoteColor), start, end, 0);
                quoteColor = unsetColor;
            }
            if (hasBullet) {
                builder.setSpan(new BulletSpan(bulletGapWidth, bulletColor), start, end, 0);
                hasBullet = false;
            }
            if (relativeSize != -1) {
                builder.setSpan(new RelativeSizeSpan(relativeSize), start, end, spanFlags);
                relativeSize = -1;
            }
            if (scaleX != -1) {
                builder.setSpan(new ScaleXSpan(scaleX), start, end, spanFlags);
                scaleX = -1;
            }

            if (strikethroughEnabled) {
                builder.setSpan(new StrikethroughSpan(), start, end, spanFlags);
                strikethroughEnabled = false;
            }

            if (underlineEnabled) {
                builder.setSpan(new UnderlineSpan(), start, end, spanFlags);
                underlineEnabled = false;
            }

            if (superscriptEnabled) {
                builder.setSpan(new SuperscriptSpan(), start, end, spanFlags);
                superscriptEnabled = false;
            }

            if (subscriptEnabled) {
                builder.setSpan(new SubscriptSpan(), start, end, spanFlags);
                subscriptEnabled = false;
            }

            if (boldEnabled) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, spanFlags);
                boldEnabled = false;
            }

            if (italicEnabled) {
                builder.setSpan(new StyleSpan(Typeface.ITALIC), start, end, spanFlags);
                italicEnabled = false;
            }

            if (boldItalicEnabled) {
                builder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, spanFlags);
                boldItalicEnabled = false;
            }

            if (fontFamily != null) {
                builder.setSpan(new TypefaceSpan(fontFamily), start, end, spanFlags);
                fontFamily = null;
            }

            if (alignment != null) {
                builder.setSpan(new AlignmentSpan.Standard(alignment), start, end, spanFlags);
                alignment = null;
            }

            // At most one image is attached per segment, chosen in the order bitmap, drawable,
            // Uri, resource id. An image set alongside a higher-priority one keeps its marker and
            // is attached to the next segment instead.
            if (hasBitmap || hasDrawable || hasUri || hasResId) {
                if (hasBitmap) {
                    builder.setSpan(new ImageSpan(context, bitmap), start, end, spanFlags);
                    bitmap = null;
                    hasBitmap = false;
                } else if (hasDrawable) {
                    builder.setSpan(new ImageSpan(drawable), start, end, spanFlags);
                    drawable = null;
                    hasDrawable = false;
                } else if (hasUri) {
                    builder.setSpan(new ImageSpan(context, uri), start, end, spanFlags);
                    uri = null;
                    hasUri = false;
                } else {
                    builder.setSpan(new ImageSpan(context, drawableResId), start, end, spanFlags);
                    drawableResId = 0;
                    hasResId = false;
                }
            }

            if (clickableSpan != null) {
                builder.setSpan(clickableSpan, start, end, spanFlags);
                clickableSpan = null;
            }

            if (url != null) {
                builder.setSpan(new URLSpan(url), start, end, spanFlags);
                url = null;
            }

            // Only the marker is cleared; blurRadius and blurStyle keep their values until
            // setBlurMask is called again.
            if (hasBlurMask) {
                builder.setSpan(new MaskFilterSpan(new BlurMaskFilter(blurRadius, blurStyle)), start, end, spanFlags);
                hasBlurMask = false;
            }

            // Restoring the default flags last means flags chosen for this segment never reach the
            // next one.
            spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        }

    }

}
