/*
 * Splits one emoji list into pages of 23 and shows each page as an 8-column grid backed by its own
 * EmojiAdapter over a slice of the list. Each page adapter forwards taps through dispatchClick,
 * which reads the listener field at tap time, so setListener works whether it is called before or
 * after pages exist. Pages are plain RecyclerViews added to and removed from the container
 * directly.
 */
package com.zalletia.hobay.function.me.commentary.info.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class EmojiPagerAdapter extends PagerAdapter {

    private List<String> emojis;
    private EmojiAdapter.OnEmojiClickListener listener;

    public void setListener(EmojiAdapter.OnEmojiClickListener listener) {
        this.listener = listener;
    }

    public EmojiPagerAdapter(List<String> emojiData) {
        this.emojis = emojiData;
    }

    // 23 emojis per page, rounded up
    @Override
    public int getCount() {
        if (emojis == null) return 0;
        int itemCount = 23;
        // For 50 emojis, 50 / 23 gives 2 full pages and the remainder 4 adds a third; 46 emojis
        // give exactly 2.
        int pageCount = emojis.size() / itemCount;
        pageCount = pageCount + (emojis.size() % itemCount != 0 ? 1 : 0);

        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView current = new RecyclerView(container.getContext());
        int countPerPage = 23;

        int startIndex = position * countPerPage;

        int endIndex = (position + 1) * countPerPage;
        // Clamps the last page: with 50 emojis, page 2 covers indexes 46 up to 50, four emojis.
        if (endIndex > emojis.size()) endIndex = emojis.size();
        // subList gives a view over the shared list rather than a copy.
        List<String> currentPageEmoji = emojis.subList(startIndex, endIndex);
        EmojiAdapter emojiAdapter = new EmojiAdapter(currentPageEmoji);
        emojiAdapter.setListener((emoji, type) -> dispatchClick(emoji, type));
        current.setAdapter(emojiAdapter);
        // With 23 emojis plus the delete cell a full page holds 24 cells, exactly three rows of 8.
        GridLayoutManager layoutManager = new GridLayoutManager(container.getContext(), 8) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        current.setLayoutManager(layoutManager);
        container.addView(current, new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT,
                ViewGroup.LayoutParams
                        .MATCH_PARENT));
        return current;
    }

    /**
     * The second argument carries the type code from EmojiAdapter, passed through unchanged.
     */
    private void dispatchClick(String emoji, int position) {
        if (listener != null) listener.onEmojiClick(emoji, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison matches
        // a page to its view.
        return view == object;
    }
}
