/*
 * Pages the emoji picker. Each page is a non-scrolling seven-column RecyclerView grid that holds
 * up to 20 bitmaps from the shared list plus EmoticonAdapter's delete cell. Pages are built in
 * instantiateItem and removed in destroyItem. The click listener is read when a page is built, so
 * it must be set before pages are created.
 */
package com.zalletia.hobay.function.chat2.input.face;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class EmoticonPagerAdapter extends PagerAdapter {
    private int emoticonCount = 105;
    private List<Bitmap> bitmaps;
    private OnEmoticonClickListener listener;

    public EmoticonPagerAdapter(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    @Override
    public int getCount() {
        // ceil(105 / 20) gives 6 pages, and the last page holds 5 emoji.
        return (int) Math.ceil(emoticonCount / 20d);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The RecyclerView itself is the page key that instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView recyclerView = new RecyclerView(container.getContext());
        // Seven columns fit 20 emoji plus the delete cell as exactly three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(container.getContext(), 7) {
            @Override
            public boolean canScrollVertically() { //禁止滚动
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new EmoticonAdapter(position));
        // With 105 bitmaps, page 5 gets indices 100 up to 105. The end index is clipped to the
        // list size but the start index is not, so the list needs at least position * 20 entries
        // for every page.
        int endIndex = (position + 1) * 20;
        if (endIndex > bitmaps.size()) {
            endIndex = bitmaps.size();
        }
        List<Bitmap> subBitmaps = bitmaps.subList(position * 20, endIndex);
        recyclerView.setAdapter(new EmoticonAdapter(subBitmaps, position * 20, listener));
        ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        container.addView(recyclerView, layoutParams);
        return recyclerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    /**
     * 设置表情点击监听
     *
     * @param listener 监听事件
     */
    public void setOnEmoticonClickListener(OnEmoticonClickListener listener) {
        this.listener = listener;
    }


    public interface OnEmoticonClickListener {
        void onEmoticonClick(Bitmap bitmap, int viewType);
    }

}
