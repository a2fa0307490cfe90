// Stand-in for vlayout (com.alibaba.android.vlayout; the served 1.3.0 is built on android.support RecyclerView):
// one RecyclerView adapter that shows its section adapters one after the other. Each section's LayoutHelper
// decides its column count (span sizes on the VirtualLayoutManager) and its outer margins (an item decoration).
package com.alibaba.android.vlayout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In vlayout, each section is laid out by its own LayoutHelper inside VirtualLayoutManager,
 * margins included. Here every section shares one grid, so setAdapters recomputes a common span
 * count and per-item span sizes. Margins come from an item decoration that
 * onAttachedToRecyclerView adds once per RecyclerView.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A section: a plain adapter that also says how it is laid out. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }

    private final VirtualLayoutManager layoutManager;
    private final boolean hasConsistItemType;
    private final List<Section> sections = new ArrayList<>();
    /** Global view type -> (section adapter, its own view type). */
    private final Map<Integer, long[]> typeTable = new HashMap<>();
    private final Map<Long, Integer> typeIndex = new HashMap<>();
    private int nextType = 0x100000;
    private RecyclerView.ItemDecoration marginDecoration;

    private final class Section {
        final Adapter adapter;
        final LayoutHelper helper;
        final RecyclerView.AdapterDataObserver observer;

        Section(Adapter adapter) {
            this.adapter = adapter;
            LayoutHelper h = adapter.onCreateLayoutHelper();
            this.helper = h != null ? h : new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
            this.observer = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(offsetOf(Section.this) + positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(offsetOf(Section.this) + positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            };
        }
    }

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this(layoutManager, false);
    }

    /** With hasConsistItemType the sections' own view types are used as they are (shared types share views). */
    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        if (layoutManager == null) {
            throw new NullPointerException("layoutManager can not be null");
        }
        this.layoutManager = layoutManager;
        this.hasConsistItemType = hasConsistItemType;
    }

    @SuppressWarnings("rawtypes")
    public void setAdapters(List<Adapter> adapters) {
        for (Section s : sections) {
            s.adapter.unregisterAdapterDataObserver(s.observer);
        }
        sections.clear();
        typeTable.clear();
        typeIndex.clear();
        if (adapters != null) {
            for (Adapter a : adapters) {
                Section s = new Section(a);
                a.registerAdapterDataObserver(s.observer);
                sections.add(s);
            }
        }
        updateSpans();
        notifyDataSetChanged();
    }

    @SuppressWarnings("rawtypes")
    public void addAdapters(List<Adapter> adapters) {
        addAdapters(sections.size(), adapters);
    }

    @SuppressWarnings("rawtypes")
    public void addAdapters(int position, List<Adapter> adapters) {
        if (adapters == null || adapters.isEmpty()) {
            return;
        }
        List<Adapter> all = new ArrayList<>();
        for (Section s : sections) {
            all.add(s.adapter);
        }
        position = Math.max(0, Math.min(position, all.size()));
        all.addAll(position, adapters);
        setAdapters(all);
    }

    @SuppressWarnings("rawtypes")
    public void addAdapter(Adapter adapter) {
        addAdapters(Collections.singletonList(adapter));
    }

    @SuppressWarnings("rawtypes")
    public void removeAdapter(Adapter adapter) {
        List<Adapter> all = new ArrayList<>();
        for (Section s : sections) {
            if (s.adapter != adapter) {
                all.add(s.adapter);
            }
        }
        setAdapters(all);
    }

    public void clear() {
        setAdapters(null);
    }

    public int getAdaptersCount() {
        return sections.size();
    }

    // ---- positions ----

    private int offsetOf(Section section) {
        int offset = 0;
        for (Section s : sections) {
            if (s == section) {
                return offset;
            }
            offset += s.adapter.getItemCount();
        }
        return offset;
    }

    /** The section holding a global position, and the position inside it. */
    private Section findSection(int position, int[] local) {
        int offset = 0;
        for (Section s : sections) {
            int count = s.adapter.getItemCount();
            if (position < offset + count) {
                local[0] = position - offset;
                return s;
            }
            offset += count;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section s : sections) {
            count += s.adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] local = new int[1];
        Section s = findSection(position, local);
        if (s == null) {
            return -1;
        }
        int subType = s.adapter.getItemViewType(local[0]);
        int index = sections.indexOf(s);
        if (hasConsistItemType) {
            typeTable.put(subType, new long[]{index, subType});
            return subType;
        }
        long key = ((long) index << 32) | (subType & 0xffffffffL);
        Integer type = typeIndex.get(key);
        if (type == null) {
            type = nextType++;
            typeIndex.put(key, type);
            typeTable.put(type, new long[]{index, subType});
        }
        return type;
    }

    @Override
    public long getItemId(int position) {
        int[] local = new int[1];
        Section s = findSection(position, local);
        return s == null ? RecyclerView.NO_ID : s.adapter.getItemId(local[0]);
    }

    @SuppressWarnings("unchecked")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        long[] entry = typeTable.get(viewType);
        if (entry == null || entry[0] >= sections.size()) {
            throw new IllegalStateException("no section for view type " + viewType);
        }
        return sections.get((int) entry[0]).adapter.onCreateViewHolder(parent, (int) entry[1]);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] local = new int[1];
        Section s = findSection(position, local);
        if (s != null) {
            s.adapter.onBindViewHolder(holder, local[0]);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        int[] local = new int[1];
        Section s = findSection(position, local);
        if (s != null) {
            s.adapter.onBindViewHolder(holder, local[0], payloads);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        long[] entry = typeTable.get(holder.getItemViewType());
        if (entry != null && entry[0] < sections.size()) {
            sections.get((int) entry[0]).adapter.onViewRecycled(holder);
        }
    }

    // ---- layout ----

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    private void updateSpans() {
        int spanCount = 1;
        for (Section s : sections) {
            int n = Math.max(1, s.helper.getSpanCount());
            // One grid must divide evenly for every section, so the span count is the least common
            // multiple of the sections' column counts. Sections of 1, 2 and 3 columns give 1, then
            // 2, then 6 spans.
            spanCount = spanCount / gcd(spanCount, n) * n;
        }
        final int total = spanCount;
        layoutManager.setSpanCount(total);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int[] local = new int[1];
                Section s = findSection(position, local);
                if (s == null) {
                    return total;
                }
                // Each item takes an equal share of a row. With 6 spans, an item of a 2-column
                // section is 3 wide, one of a 3-column section is 2 wide, and one of a linear
                // section takes all 6.
                return total / Math.max(1, s.helper.getSpanCount());
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (marginDecoration == null) {
            marginDecoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int[] local = new int[1];
                    Section s = findSection(position, local);
                    if (s == null) {
                        return;
                    }
                    LayoutHelper h = s.helper;
                    int span = Math.max(1, h.getSpanCount());
                    int count = s.adapter.getItemCount();
                    // Margins go only on the section's outer edge. In a 3-column section of 7
                    // items, item 4 (column 1 of the second row) gets none. Item 6 is alone in the
                    // last row, so it takes the left, right and bottom margins.
                    int column = local[0] % span;
                    outRect.left = column == 0 ? h.getMarginLeft() : 0;
                    outRect.right = column == span - 1 || local[0] == count - 1 ? h.getMarginRight() : 0;
                    outRect.top = local[0] < span ? h.getMarginTop() : 0;
                    outRect.bottom = local[0] / span == (count - 1) / span ? h.getMarginBottom() : 0;
                }
            };
        }
        recyclerView.removeItemDecoration(marginDecoration);
        recyclerView.addItemDecoration(marginDecoration);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (marginDecoration != null) {
            recyclerView.removeItemDecoration(marginDecoration);
        }
    }
}
