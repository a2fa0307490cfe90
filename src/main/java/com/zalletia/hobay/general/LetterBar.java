/*
 * Vertical index bar with the letters A to Z and "#", drawn evenly over the view's height. Touching
 * or sliding over it reports the letter under the finger (index and letter) once per change, shows
 * that letter in the overlay TextView given to setSelectedLetter while the finger is down, and
 * tints the bar; releasing hides the overlay again.
 */
package com.zalletia.hobay.general;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zalletia.hobay.utils.DisplayUtils;

/**
 * The only drawing state is touchedIndex: touch handling sets it, onDraw reads it, and it selects
 * both the red letter and whether the listener fires again.
 */
public class LetterBar extends View {

    /**
     * There are 27 entries, and each takes an equal slice of the padded height. The index passed
     * to the listener and stored in touchedIndex is a position in this array, so reordering it
     * changes what every index means.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView selectedLetterView;
    private OnLetterSelectedListener listener;
    /**
     * -1 means no finger is down. select compares the new index against this field, so the
     * listener and overlay are updated only when the finger enters a different cell, and onDraw
     * paints no letter red while it is -1.
     */
    private int touchedIndex = -1;

    public LetterBar(Context context) {
        this(context, null);
    }

    public LetterBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DisplayUtils.spToPx(11));
        paint.setColor(Color.parseColor("#666666"));
    }

    /**
     * The overlay that shows the touched letter; it is hidden until a touch.
     */
    public void setSelectedLetter(TextView textView) {
        // Passing null detaches the overlay, and select and the release branch then skip it.
        selectedLetterView = textView;
        if (textView != null) {
            // The overlay starts hidden, so it appears only between a touch and its release.
            textView.setVisibility(View.GONE);
        }
    }

    public void setOnLetterSelectedListener(OnLetterSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets the padded height split into 27 cells; for example, a height of 540 px
        // with no padding gives 20 px per letter.
        float cellHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / LETTERS.length;
        float x = getWidth() / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative and descent positive, so this shifts the baseline down by half the
        // glyph height and centres the text on cy; ascent -10 and descent 3 give an offset of 3.5.
        float offset = -(metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < LETTERS.length; i++) {
            // This is the vertical centre of cell i. With 20 px cells and no top padding, cell 2
            // is centred at 40 + 10 = 50.
            float cy = getPaddingTop() + cellHeight * i + cellHeight / 2;
            // The colour is set for every letter because the one shared paint would otherwise
            // carry red over to the letters after the touched one.
            paint.setColor(i == touchedIndex ? Color.parseColor("#F23030") : Color.parseColor("#666666"));
            canvas.drawText(LETTERS[i], x, cy + offset, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The masked action drops any pointer index, so the switch matches the plain action codes.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Down and move both tint the bar and select, so sliding from letter to letter
                // keeps updating the selection; returning true keeps the move and up events coming
                // to this view.
                setBackgroundColor(Color.parseColor("#1A000000"));
                select(indexAt(event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release or cancel resets touchedIndex to -1, so the next touch on the same
                // letter reports again, and the repaint returns every letter to grey.
                setBackgroundColor(Color.TRANSPARENT);
                touchedIndex = -1;
                if (selectedLetterView != null) {
                    selectedLetterView.setVisibility(View.GONE);
                }
                invalidate();
                return true;
            default:
                // Any other action, such as a second pointer, goes to the default View handling.
                return super.onTouchEvent(event);
        }
    }

    private int indexAt(float y) {
        // When layout has not given the view a height, usable is 0 or less, and returning the
        // first letter avoids dividing by zero.
        float usable = getHeight() - getPaddingTop() - getPaddingBottom();
        if (usable <= 0) {
            return 0;
        }
        // y is turned into a fraction of the usable height and scaled to 27 cells; for example, y
        // = 95 over 540 px gives 4.75, which truncates to 4, the letter "E".
        int index = (int) ((y - getPaddingTop()) / usable * LETTERS.length);
        // Clamping keeps a finger above the bar at "A" and one dragged below it at "#", because
        // touch events keep arriving outside the view during a drag.
        return Math.max(0, Math.min(LETTERS.length - 1, index));
    }

    private void select(int index) {
        if (index == touchedIndex) {
            // Moves within the same cell end here, so the listener sees each letter only once per
            // entry.
            return;
        }
        touchedIndex = index;
        // index is always in range here because indexAt clamps it to 0..26.
        String letter = LETTERS[index];
        if (selectedLetterView != null) {
            selectedLetterView.setText(letter);
            selectedLetterView.setVisibility(View.VISIBLE);
        }
        if (listener != null) {
            listener.onLetterSelected(index, letter);
        }
        // This repaints so that onDraw moves the red highlight to the new cell.
        invalidate();
    }

    /**
     * The callback receives the position in LETTERS together with the letter it holds, so a
     * receiver can use either one to find its list section.
     */
    public interface OnLetterSelectedListener {
        void onLetterSelected(int index, String letter);
    }
}
