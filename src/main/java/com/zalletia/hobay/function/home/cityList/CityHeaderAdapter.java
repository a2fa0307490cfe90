/*
 * Fills the header grid with history city names first, then a full-width 热门城市 title, then the hot
 * cities from setCities. Position h, the history count, is the title. Positions below it index
 * historyCities, and positions above it map to cities[i - h - 1]. Until setCities runs, only the
 * history items are counted. Every name item reports its text to the OnCitySelectedListener on
 * click.
 */
package com.zalletia.hobay.function.home.cityList;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.source.CityBean;
import com.zalletia.hobay.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CityHeaderAdapter extends RecyclerView.Adapter {
    /**
     * Stored history in reverse order, so the entry last in the preference string shows first;
     * never null.
     */
    private final List<String> historyCities;
    private List<CityBean> cities;
    private OnCitySelectedListener listener;
    /**
     * Title row type; all other items use the default type from super.getItemViewType.
     */
    private final int TYPE_HOT = 1;

    public CityHeaderAdapter(String[] historyStr) {
        if (historyStr == null) {
            historyCities = new ArrayList<>();
        } else {
            // Arrays.asList is backed by historyStr, and reversing it in place works because
            // reversing only swaps elements.
            historyCities = Arrays.asList(historyStr);
            Collections.reverse(historyCities);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView itemView = new TextView(parent.getContext());
        itemView.setTextSize(14);
        // The title only sets its text and padding; name items get a fixed 40dp height, a grey
        // background and centred text.
        if (viewType == TYPE_HOT) {
            itemView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.login_gray));
            itemView.setText("热门城市");
            itemView.setPadding(0, (int) DisplayUtils.dpToPx(8.0F), 0, (int) DisplayUtils.dpToPx(5.0F));
        } else {
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DisplayUtils.dpToPx(40.0F));
            itemView.setLayoutParams(layoutParams);
            itemView.setBackgroundResource(R.drawable.shape_gray_bg);
            itemView.setGravity(Gravity.CENTER);
            itemView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.register_et_textcolror));
        }
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        if (holder.getItemViewType() != TYPE_HOT) {
            TextView itemView = (TextView) holder.itemView;
            // Example: 2 history names and 3 hot cities give 6 items. Positions 0 and 1 are
            // history, 2 is the title, and 3 to 5 map to cities 0 to 2.
            if (i > historyCities.size()) {
                CityBean data = cities.get(i - historyCities.size() - 1);
                itemView.setText(data.name);
            } else {
                itemView.setText(historyCities.get(i));
            }
            itemView.setOnClickListener(v -> onItemClick(itemView, v));
        }
    }

    private void onItemClick(TextView itemView, View v) {
        if (listener != null) {
            listener.onCitySelected(itemView.getText().toString());
        }
    }

    @Override
    public int getItemCount() {
        if (cities == null) {
            // Without hot cities no title is counted, so position h is never requested.
            return historyCities.size();
        }
        return historyCities.size() + cities.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == historyCities.size()) {
            return TYPE_HOT;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Applies only when a GridLayoutManager is already set when the adapter is attached;
        // otherwise span sizes stay as they are.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup originalLookup = manager.getSpanSizeLookup();
            // Wraps the previous lookup: the title spans the whole row, and other items keep the
            // old span size, or 1 if there was no lookup.
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    int viewType = getItemViewType(i);
                    if (viewType == TYPE_HOT) {
                        return manager.getSpanCount();
                    } else if (originalLookup != null) {
                        return originalLookup.getSpanSize(i);
                    }
                    return 1;
                }
            });
            manager.setSpanCount(manager.getSpanCount());
        }
    }

    public void setCities(List<CityBean> cities) {
        // Supplying the list also adds the title row, so the whole grid refreshes.
        this.cities = cities;
        notifyDataSetChanged();
    }

    public void setOnCitySelectedListener(OnCitySelectedListener listener) {
        this.listener = listener;
    }
}
