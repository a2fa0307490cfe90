/*
 * Line breaking shared by MyFlowLayout and MyTagFlowLayout: children (already measured, with
 * margin layout params) are put left to right and wrap when the width is used up. Only the first
 * maxLines lines are shown (all when maxLines is -1 or below 1); the others are laid out empty.
 */
package com.zalletia.hobay.function.huanBusiness.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

final class FlowLines {

    /** The visible children of each line, and each line's height. */
    final List<List<View>> lines = new ArrayList<>();
    final List<Integer> heights = new ArrayList<>();
    int widest;

    private FlowLines() {
    }

    static FlowLines of(ViewGroup parent, int available) {
        FlowLines result = new FlowLines();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (!line.isEmpty() && available > 0 && lineWidth + w > available) {
                result.add(line, lineWidth, lineHeight);
                line = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        if (!line.isEmpty()) {
            result.add(line, lineWidth, lineHeight);
        }
        return result;
    }

    private void add(List<View> line, int width, int height) {
        lines.add(line);
        heights.add(height);
        widest = Math.max(widest, width);
    }

    /** How many lines are shown with this limit. */
    int shown(int maxLines) {
        return maxLines >= 1 ? Math.min(maxLines, lines.size()) : lines.size();
    }

    int height(int maxLines) {
        int total = 0;
        for (int i = 0; i < shown(maxLines); i++) {
            total += heights.get(i);
        }
        return total;
    }

    void layout(ViewGroup parent, int maxLines) {
        int top = parent.getPaddingTop();
        int shown = shown(maxLines);
        for (int i = 0; i < lines.size(); i++) {
            int left = parent.getPaddingLeft();
            for (View child : lines.get(i)) {
                if (i >= shown) {
                    child.layout(0, 0, 0, 0);
                    continue;
                }
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                int l = left + lp.leftMargin;
                int t = top + lp.topMargin;
                child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            if (i < shown) {
                top += heights.get(i);
            }
        }
    }
}
