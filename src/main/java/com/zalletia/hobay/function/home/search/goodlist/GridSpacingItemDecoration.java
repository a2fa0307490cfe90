/*
 * Sets the spacing around each item of a RecyclerView list or grid whose adapter is a
 * BaseQuickAdapter. getItemOffsets gives the first spanCount positions firstRowSpacing on top and
 * gives grid cells 2dp gaps on their inner sides only, counting columns from the latest header,
 * and it clears all insets for certain view types. Header positions are learned while offsets are
 * requested, so headerPositions is state shared across calls and depends on the order in which the
 * layout measures items.
 */
package com.zalletia.hobay.function.home.search.goodlist;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义分割线，支持多spanCount、多种布局的分割线,同时支持FullSpan的分割线设置
 */

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int leftSpacing;
    private int rightSpacing;
    private int rowSpacing;
    private int bottomSpacing;
    private int firstRowSpacing;
    /**
     * Seeded with 0 so that a header at the top counts before it is measured; entries are only
     * ever appended.
     */
    private List<Integer> headerPositions = new ArrayList<>();

    /**
     * With this constructor spanCount stays 0, so every item gets rowSpacing on top and the grid
     * column logic never runs.
     */
    public GridSpacingItemDecoration() {
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 5.25 becomes 5 and 5.5
        // becomes 6.
        rowSpacing = (int) (DisplayUtils.dpToPx(2.0F) + 0.5);
        bottomSpacing = (int) (DisplayUtils.dpToPx(2.0F) + 0.5);
        firstRowSpacing = rowSpacing * 2;
        headerPositions.add(0);
    }

    public GridSpacingItemDecoration(int spanCount) {
        this();
        this.spanCount = spanCount;
    }

    public GridSpacingItemDecoration(int spanCount, int leftSpacing, int rightSpacing, int rowSpacing, int bottomSpacing, int firstRowSpacing) {
        this(spanCount);
        this.leftSpacing = leftSpacing;
        this.rightSpacing = rightSpacing;
        this.rowSpacing = rowSpacing;
        this.bottomSpacing = bottomSpacing;
        this.firstRowSpacing = firstRowSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        int left = leftSpacing;
        int right = rightSpacing;
        int bottom = bottomSpacing;
        // Positions below spanCount form the first row, e.g. with spanCount 2 positions 0 and 1
        // get firstRowSpacing.
        int top = position < spanCount ? firstRowSpacing : rowSpacing;

        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof BaseQuickAdapter) {
            int itemViewType = adapter.getItemViewType(position);
            if (spanCount > 1) {//grid则保持均分
                // Any type other than 0 or 1 counts as a header and is recorded, so later cells
                // count their column from it.
                if (itemViewType != 1 && itemViewType != 0) {
                    if (!headerPositions.contains(position) &&
                            itemViewType != 546) {
                        headerPositions.add(position);
                    }
                } else {
                    int prePos = findPreviousHeaderPosition(position);
                    // Example with spanCount 2 and a header recorded at 5: position 6 gives prePos
                    // 5, posTrue 6 and itemPos 0, the left column; position 7 gives itemPos 1, the
                    // right column.
                    int posTrue = prePos == 0 ? 0 : prePos + 1;//0为首个Header的位置，为过渡
                    int itemPos = position - posTrue;

                    // Outer edges get 0 and inner edges 2dp, so neighbouring cells sit 4dp apart
                    // while the grid reaches both sides.
                    if (itemPos % spanCount == 0) {//左间距设为0
                        left = 0;
                        right = (int) (DisplayUtils.dpToPx(2.0F) + 0.5);
                    } else if (itemPos % spanCount == spanCount - 1) {//右间距设为0
                        left = (int) (DisplayUtils.dpToPx(2.0F) + 0.5);
                        right = 0;
                    } else {
                        left = (int) (DisplayUtils.dpToPx(2.0F) + 0.5);
                        right = (int) (DisplayUtils.dpToPx(2.0F) + 0.5);
                    }
                }
            }
            // These types get no inset on any side, which overrides every value set above.
            if (itemViewType == 2 ||
                    itemViewType == 273 ||
                    itemViewType == 546 ||
                    itemViewType == 819 ||
                    itemViewType == 1365) {//正常填充
                left = 0;
                right = 0;
                bottom = 0;
                top = 0;
            }
        }

        outRect.set(left, top, right, bottom);
    }

    /**
     * Walks back from the most recently recorded header and returns the first one below position,
     * or 0 if there is none.
     */
    private int findPreviousHeaderPosition(int position) {
        for (int j = headerPositions.size() - 1; j >= 0; j--) {
            if (position > headerPositions.get(j)) {
                return headerPositions.get(j);
            }
        }
        return 0;
    }


}
