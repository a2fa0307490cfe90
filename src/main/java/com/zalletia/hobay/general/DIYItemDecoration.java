/*
 * RecyclerView decoration that puts a gap of `space` pixels beside items and, when a colour other
 * than 0 is given, paints the gaps in that colour (a divider line). By default every item gets a
 * gap below it; subclasses choose per adapter position through the hooks. Below an item there is a
 * gap unless one of the bottom hooks answers false (or isExcluded / isSkipped answers true); above,
 * left of and right of it there is one when any hook of that side answers true. The hooks carry
 * the names the list screens override. setSpace may be called from a hook to change the size for
 * the sides decided after it. new DIYItemDecoration() is a 1 px light grey divider,
 * (color) a 1 px divider of that colour, (color, space) a divider or, with colour 0, a plain gap.
 */
package com.zalletia.hobay.general;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class DIYItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_COLOR = Color.parseColor("#E5E5E5");

    private final Paint paint = new Paint();
    private final int color;
    private int space;

    public DIYItemDecoration() {
        this(DEFAULT_COLOR, 1);
    }

    public DIYItemDecoration(int color) {
        this(color, 1);
    }

    public DIYItemDecoration(int color, int space) {
        this.color = color;
        this.space = space;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setSpace(int space) {
        this.space = space;
    }

    public int getSpace() {
        return space;
    }

    //----------------------------------- top -----------------------------------

    protected boolean shouldDrawTop(int itemPos) {
        return false;
    }

    protected boolean hasTopSpace(int position) {
        return false;
    }

    protected boolean needTopSpace(int position) {
        return false;
    }

    protected boolean isFirstItem(int position) {
        return false;
    }

    //----------------------------------- bottom -----------------------------------

    protected boolean shouldDrawBottom(int itemPos) {
        return true;
    }

    protected boolean hasBottomSpace(int position) {
        return true;
    }

    protected boolean needBottomSpace(int position) {
        return true;
    }

    protected boolean drawBottom(int pos) {
        return true;
    }

    protected boolean isBottomEdge(int position) {
        return true;
    }

    protected boolean hasVerticalSpace(int childAdapterPosition) {
        return true;
    }

    protected boolean drawHorizontalDivider(int pos) {
        return true;
    }

    protected boolean isExcluded(int position) {
        return false;
    }

    protected boolean isSkipped(int position) {
        return false;
    }

    //----------------------------------- left and right -----------------------------------

    protected boolean shouldDrawLeft(int itemPos) {
        return false;
    }

    protected boolean isLeftEdge(int position) {
        return false;
    }

    protected boolean shouldDrawRight(int itemPos) {
        return false;
    }

    protected boolean isRightEdge(int position) {
        return false;
    }

    protected boolean drawRight(int pos) {
        return false;
    }

    protected boolean hasHorizontalSpace(int childAdapterPosition) {
        return false;
    }

    protected boolean drawVerticalDivider(int pos) {
        return false;
    }

    //----------------------------------- layout and drawing -----------------------------------

    /**
     * The gaps of one position in pixels: left, top, right and bottom.
     */
    private void computeOffsets(int position, Rect out) {
        out.set(0, 0, 0, 0);
        if (shouldDrawTop(position) | hasTopSpace(position) | needTopSpace(position) | isFirstItem(position)) {
            out.top = space;
        }
        if (shouldDrawLeft(position) | isLeftEdge(position)) {
            out.left = space;
        }
        if (shouldDrawRight(position) | isRightEdge(position) | drawRight(position)
                | hasHorizontalSpace(position) | drawVerticalDivider(position)) {
            out.right = space;
        }
        boolean bottom = shouldDrawBottom(position) & hasBottomSpace(position) & needBottomSpace(position)
                & drawBottom(position) & isBottomEdge(position) & hasVerticalSpace(position)
                & drawHorizontalDivider(position) & !isExcluded(position) & !isSkipped(position);
        if (bottom) {
            out.bottom = space;
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        computeOffsets(position, outRect);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (color == 0) {
            return;
        }
        Rect gaps = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            computeOffsets(position, gaps);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - lp.leftMargin;
            int top = child.getTop() - lp.topMargin;
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            if (gaps.top > 0) {
                canvas.drawRect(left - gaps.left, top - gaps.top, right + gaps.right, top, paint);
            }
            if (gaps.bottom > 0) {
                canvas.drawRect(left - gaps.left, bottom, right + gaps.right, bottom + gaps.bottom, paint);
            }
            if (gaps.left > 0) {
                canvas.drawRect(left - gaps.left, top, left, bottom, paint);
            }
            if (gaps.right > 0) {
                canvas.drawRect(right, top, right + gaps.right, bottom, paint);
            }
        }
    }
}
