// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv, served only by JitPack): a list whose entries are
// sorted and grouped under title rows by the first letter of their index field (Chinese turned into pinyin
// with the platform's ICU transliterator), with header rows on top and a letter bar at the right edge that
// jumps to a letter while an overlay shows it.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class IndexableLayout extends FrameLayout {

    private static final String OTHER = "#";

    private final RecyclerView mRecy;
    private final IndexBar mIndexBar;
    private TextView mOverlay;
    private boolean overlayCenter;
    private IndexableAdapter mAdapter;
    private final List<IndexableHeaderAdapter> mHeaderAdapters = new ArrayList<>();
    private final List<Row> mRows = new ArrayList<>();
    private final RealAdapter mRealAdapter = new RealAdapter();
    private final Runnable mObserver = this::rebuild;

    private static final class Row {
        int type;
        String letter;
        String title;
        Object entity;
        int originalPosition = -1;
        String pinyin;
        IndexableHeaderAdapter header;
    }

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attribute set only reaches FrameLayout here, so the library's indexBar_ XML attributes
     * (text colour, size, spacing, background) change nothing; this letter bar always draws grey
     * 12sp letters 16dp apart on a 24dp strip.
     */
    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecy = new RecyclerView(context);
        mRecy.setVerticalScrollBarEnabled(false);
        mRecy.setOverScrollMode(View.OVER_SCROLL_NEVER);
        addView(mRecy, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndexBar = new IndexBar(context);
        LayoutParams barParams = new LayoutParams(dp(24), ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        addView(mIndexBar, barParams);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public RecyclerView getRecyclerView() {
        return mRecy;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position < mRows.size() && mRows.get(position).type == IndexableAdapter.TYPE_CONTENT
                            ? 1 : grid.getSpanCount();
                }
            });
        }
        mRecy.setLayoutManager(layoutManager);
    }

    @SuppressWarnings("unchecked")
    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterObserver(mObserver);
        }
        mAdapter = adapter;
        adapter.registerObserver(mObserver);
        if (mRecy.getLayoutManager() == null) {
            mRecy.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        mRecy.setAdapter(mRealAdapter);
        rebuild();
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> adapter) {
        mHeaderAdapters.add(adapter);
        adapter.registerObserver(mObserver);
        rebuild();
    }

    public <T> void removeHeaderAdapter(IndexableHeaderAdapter<T> adapter) {
        mHeaderAdapters.remove(adapter);
        adapter.unregisterObserver(mObserver);
        rebuild();
    }

    /** The letter overlay appears beside the letter bar, in a bubble of the given colour. */
    public void setOverlayStyle_MaterialDesign(int color) {
        overlayCenter = false;
        setOverlay(color);
    }

    /** The letter overlay appears in the middle of the list. */
    public void setOverlayStyle_Center() {
        overlayCenter = true;
        setOverlay(0xff4e4e4e);
    }

    private void setOverlay(int color) {
        if (mOverlay != null) {
            removeView(mOverlay);
        }
        mOverlay = new TextView(getContext());
        mOverlay.setTextColor(Color.WHITE);
        mOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        mOverlay.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(dp(overlayCenter ? 8 : 36));
        mOverlay.setBackground(bg);
        mOverlay.setVisibility(View.GONE);
        LayoutParams lp = new LayoutParams(dp(72), dp(72));
        if (overlayCenter) {
            lp.gravity = Gravity.CENTER;
        } else {
            lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            lp.rightMargin = dp(32);
        }
        addView(mOverlay, lp);
    }

    // ---- grouping ----

    private static Object transliterator;
    private static boolean transliteratorTried;

    /** Latin letters of a string: Chinese characters as pinyin (platform ICU), others as they are. */
    static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        if (!transliteratorTried) {
            transliteratorTried = true;
            try {
                // android.icu.text.Transliterator exists only from Android 10 (API 29). On older
                // devices this call fails and leaves the transliterator null, so toPinyin returns
                // the text unchanged and Chinese entries fall under "#". The library, unlike this
                // stub, turns Chinese into pinyin on any Android version.
                transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
            } catch (Throwable e) {
                transliterator = null;
            }
        }
        if (transliterator != null) {
            try {
                return ((android.icu.text.Transliterator) transliterator).transliterate(text);
            } catch (Throwable ignored) {
                // fall through to the text itself
            }
        }
        return text;
    }

    private static String letterOf(String pinyin) {
        String trimmed = pinyin.trim();
        if (!trimmed.isEmpty()) {
            char c = Character.toUpperCase(trimmed.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return OTHER;
    }

    private void rebuild() {
        mRows.clear();
        for (IndexableHeaderAdapter header : mHeaderAdapters) {
            if (header.getIndexTitle() != null && mAdapter != null) {
                Row title = new Row();
                title.type = IndexableAdapter.TYPE_TITLE;
                title.letter = header.getIndex();
                title.title = header.getIndexTitle();
                mRows.add(title);
            }
            for (Object item : header.getItems()) {
                Row row = new Row();
                row.type = header.getItemViewType();
                row.letter = header.getIndex();
                row.entity = item;
                row.header = header;
                mRows.add(row);
            }
        }
        List<Row> entries = new ArrayList<>();
        List<?> datas = mAdapter == null ? null : mAdapter.getItems();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                IndexableEntity entity = (IndexableEntity) datas.get(i);
                if (entity == null) {
                    continue;
                }
                String pinyin = toPinyin(entity.getFieldIndexBy());
                entity.setFieldPinyinIndexBy(pinyin);
                Row row = new Row();
                row.type = IndexableAdapter.TYPE_CONTENT;
                row.entity = entity;
                row.originalPosition = i;
                row.pinyin = pinyin.toUpperCase(Locale.ROOT);
                row.letter = letterOf(pinyin);
                entries.add(row);
            }
        }
        Collections.sort(entries, (a, b) -> {
            boolean ao = OTHER.equals(a.letter);
            boolean bo = OTHER.equals(b.letter);
            if (ao != bo) {
                return ao ? 1 : -1;
            }
            int c = a.letter.compareTo(b.letter);
            return c != 0 ? c : a.pinyin.compareTo(b.pinyin);
        });
        String current = null;
        for (Row row : entries) {
            if (!row.letter.equals(current)) {
                current = row.letter;
                Row title = new Row();
                title.type = IndexableAdapter.TYPE_TITLE;
                title.letter = current;
                title.title = current;
                mRows.add(title);
            }
            mRows.add(row);
        }
        List<String> letters = new ArrayList<>();
        for (Row row : mRows) {
            if (row.letter != null && !letters.contains(row.letter)) {
                letters.add(row.letter);
            }
        }
        mIndexBar.setLetters(letters);
        mRealAdapter.notifyDataSetChanged();
    }

    private void scrollToLetter(String letter) {
        for (int i = 0; i < mRows.size(); i++) {
            if (letter.equals(mRows.get(i).letter)) {
                RecyclerView.LayoutManager lm = mRecy.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) lm).scrollToPositionWithOffset(i, 0);
                } else if (lm != null) {
                    lm.scrollToPosition(i);
                }
                return;
            }
        }
    }

    // ---- the list ----

    private final class RealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position).type;
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == IndexableAdapter.TYPE_TITLE) {
                return mAdapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == IndexableAdapter.TYPE_CONTENT) {
                return mAdapter.onCreateContentViewHolder(parent);
            }
            for (IndexableHeaderAdapter header : mHeaderAdapters) {
                if (header.getItemViewType() == viewType) {
                    return header.onCreateContentViewHolder(parent);
                }
            }
            throw new IllegalStateException("no adapter for view type " + viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            Row row = mRows.get(position);
            if (row.type == IndexableAdapter.TYPE_TITLE) {
                mAdapter.onBindTitleViewHolder(holder, row.title);
            } else if (row.type == IndexableAdapter.TYPE_CONTENT) {
                mAdapter.onBindContentViewHolder(holder, (IndexableEntity) row.entity);
            } else {
                row.header.onBindContentViewHolder(holder, row.entity);
            }
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION || pos >= mRows.size()) {
                    return;
                }
                Row r = mRows.get(pos);
                if (r.type == IndexableAdapter.TYPE_TITLE) {
                    if (mAdapter.getOnItemTitleClickListener() != null) {
                        mAdapter.getOnItemTitleClickListener().onItemClick(v, pos, r.title);
                    }
                } else if (r.type == IndexableAdapter.TYPE_CONTENT) {
                    if (mAdapter.getOnItemContentClickListener() != null) {
                        mAdapter.getOnItemContentClickListener().onItemClick(v, r.originalPosition, pos, r.entity);
                    }
                } else if (r.header.getOnItemHeaderClickListener() != null) {
                    r.header.getOnItemHeaderClickListener().onItemClick(v, pos, r.entity);
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION || pos >= mRows.size()) {
                    return false;
                }
                Row r = mRows.get(pos);
                if (r.type == IndexableAdapter.TYPE_TITLE) {
                    return mAdapter.getOnItemTitleLongClickListener() != null
                            && mAdapter.getOnItemTitleLongClickListener().onItemLongClick(v, pos, r.title);
                } else if (r.type == IndexableAdapter.TYPE_CONTENT) {
                    return mAdapter.getOnItemContentLongClickListener() != null
                            && mAdapter.getOnItemContentLongClickListener().onItemLongClick(v, r.originalPosition, pos, r.entity);
                }
                return r.header.getOnItemHeaderLongClickListener() != null
                        && r.header.getOnItemHeaderLongClickListener().onItemLongClick(v, pos, r.entity);
            });
        }
    }

    // ---- the letter bar ----

    private final class IndexBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<String> letters = new ArrayList<>();
        private final int itemHeight;

        IndexBar(Context context) {
            super(context);
            itemHeight = dp(16);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
            paint.setColor(0xff666666);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        void setLetters(List<String> newLetters) {
            letters.clear();
            letters.addAll(newLetters);
            requestLayout();
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = letters.size() * itemHeight + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float x = getWidth() / 2f;
            for (int i = 0; i < letters.size(); i++) {
                float y = getPaddingTop() + itemHeight * i + itemHeight * 0.75f;
                canvas.drawText(letters.get(i), x, y, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (letters.isEmpty()) {
                return false;
            }
            int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
            index = Math.max(0, Math.min(letters.size() - 1, index));
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    String letter = letters.get(index);
                    scrollToLetter(letter);
                    if (mOverlay != null) {
                        mOverlay.setText(letter);
                        mOverlay.setVisibility(View.VISIBLE);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mOverlay != null) {
                        mOverlay.setVisibility(View.GONE);
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
