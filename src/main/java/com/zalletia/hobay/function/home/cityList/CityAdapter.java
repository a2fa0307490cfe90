/*
 * Renders the fragment's flattened city list behind a fixed header view: adapter position 0 is the
 * header, and position p shows cities[p - 1]. A CityBean with code -1 becomes a grey letter row;
 * any other becomes a clickable city row that reports its text to the OnCitySelectedListener.
 * Nothing, not even the header, appears until setCities supplies a list.
 */
package com.zalletia.hobay.function.home.cityList;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.BaseViewHolder2;
import com.zalletia.hobay.data.source.CityBean;
import com.zalletia.hobay.utils.DisplayUtils;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<BaseViewHolder2<CityBean>> {
    private View headerView;
    private List<CityBean> cities;
    private final int TYPE_HEADER = 0;
    private final int TYPE_LETTER = 1;
    /**
     * Public so the fragment's divider decoration can test for city rows.
     */
    public final int TYPE_CITY = 2;
    private OnCitySelectedListener listener;

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        // Offset by one for the header; letter markers carry code -1.
        CityBean data = cities.get(position - 1);
        if (data.code == -1) {
            return TYPE_LETTER;
        }
        return TYPE_CITY;
    }

    @NonNull
    @Override
    public BaseViewHolder2<CityBean> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER: {
                // Wraps the single view given to setHeaderView; bind has nothing to do because the
                // fragment fills the header itself.
                BaseViewHolder2<CityBean> vh = new BaseViewHolder2<CityBean>(headerView) {
                    @Override
                    public void bind(CityBean data, int pos) {
                    }
                };
                return vh;
            }
            case TYPE_LETTER: {
                TextView tv = new TextView(parent.getContext());
                tv.setTextSize(14f);
                tv.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.login_gray));
                tv.setBackgroundResource(R.color.bg_divider_line);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DisplayUtils.dpToPx(30.0F));
                tv.setPadding((int) DisplayUtils.dpToPx(15.0F), 0, 0, 0);
                tv.setLayoutParams(layoutParams);
                BaseViewHolder2<CityBean> vh = new BaseViewHolder2<CityBean>(tv) {
                    @Override
                    public void bind(CityBean data, int pos) {
                        TextView itemView = (TextView) this.itemView;
                        itemView.setText(data.name);
                    }
                };
                return vh;
            }
            case TYPE_CITY: {
                TextView tvItem = new TextView(parent.getContext());
                tvItem.setTextSize(15f);
                tvItem.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.register_et_textcolror));
                tvItem.setGravity(Gravity.CENTER_VERTICAL);
                tvItem.setPadding((int) DisplayUtils.dpToPx(15.0F), 0, 0, 0);
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DisplayUtils.dpToPx(42.0F));
                tvItem.setLayoutParams(layoutParams);
                BaseViewHolder2<CityBean> vh = new BaseViewHolder2<CityBean>(tvItem) {
                    @Override
                    public void bind(CityBean data, int pos) {
                        TextView itemView = (TextView) this.itemView;
                        itemView.setText(data.name);
                        // The listener reads the text at click time, so it reports the name
                        // currently bound to this recycled row.
                        itemView.setOnClickListener(v -> onItemClick(itemView, v));
                    }

                    private void onItemClick(TextView itemView, View v) {
                        if (listener != null) {
                            listener.onCitySelected(itemView.getText().toString());
                        }
                    }
                };
                return vh;
            }
        }
        // Reached only for a type that getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder2<CityBean> holder, int position) {
        // Position 0 is the header and is skipped; other rows bind cities[position - 1] and get
        // the list index, not the adapter position.
        if (position > 0) {
            holder.bind(cities.get(position - 1), position - 1);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the header; with no list yet the count is 0, so the header is
        // hidden too.
        return cities == null ? 0 : cities.size() + 1;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setCities(List<CityBean> cities) {
        // Stores the given reference and refreshes every row.
        this.cities = cities;
        notifyDataSetChanged();
    }public void setOnCitySelectedListener(OnCitySelectedListener listener) {
        this.listener = listener;
    }
}
