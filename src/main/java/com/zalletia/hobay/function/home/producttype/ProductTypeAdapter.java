/*
 * Lists sub-types with one highlighted as selected and tells a listener the selected type's
 * children whenever the selection changes. The selection lives in selectedPosition and
 * selectedView, and setTypes arms pendingSelect so that row 0 selects itself when it is next
 * bound. A click swaps the highlight directly on the old and new label views instead of redrawing
 * the list. bind reapplies the highlight from selectedPosition when rows are recycled.
 */
package com.zalletia.hobay.function.home.producttype;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.main.publishproduct.ProductTypeResponse;

import java.util.List;

public class ProductTypeAdapter extends RecyclerView.Adapter {

    public interface OnCategorySelectedListener {
        void onClickItem(List<ProductTypeResponse> categories);
    }

    private List<ProductTypeResponse> types;

    private OnCategorySelectedListener listener;
    private boolean pendingSelect = false; // 待选定
    /**
     * Defaults to 0, so row 0 is drawn as selected before any click.
     */
    private int selectedPosition;
    /**
     * The label last drawn as selected; the next click restores its plain look.
     */
    private TextView selectedView;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ProductTypeHolder) holder, position);
    }

    public ProductTypeHolder createHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_type, parent, false);
        return new ProductTypeHolder(view);
    }

    public void bindHolder(ProductTypeHolder holder, int position) {
        // The position is passed on so that the click lambda and the highlight check use the row's
        // index at bind time.
        holder.bind(types.get(position), position);
    }

    @Override
    public int getItemCount() {
        return types == null ? 0 : types.size();
    }

    public void setTypes(List<ProductTypeResponse> types) {
        this.types = types;
        // Arming the flag makes the next bind of row 0 report its children to the listener.
        pendingSelect = true;
        notifyDataSetChanged();
    }

    public void setOnCategoryListener(OnCategorySelectedListener listener) {
        this.listener = listener;
    }

    class ProductTypeHolder extends RecyclerView.ViewHolder {
        private TextView label;

        public ProductTypeHolder(View itemView) {
            super(itemView);
            // label is set only when the inflated root is itself a TextView, and bind depends on
            // it being set.
            if (itemView instanceof TextView) {
                label = (TextView) itemView;
            }
        }

        public void bind(ProductTypeResponse type, int position) {
            // Every bind starts from the plain look, so a recycled row does not keep an old
            // highlight.
            label.setBackgroundColor(Color.TRANSPARENT);
            label.setOnClickListener(view -> select(position, type, view));
            label.setText(type.name);
            label.setTextColor(ContextCompat.getColor(label.getContext(), R.color.register_et_textcolror));

            // Highlights the selected row and records its label so that a later click can restore
            // it.
            if (selectedPosition == position) {
                label.setBackgroundColor(Color.WHITE);
                label.setTextColor(ContextCompat.getColor(label.getContext(), R.color.hobay_red));
                selectedView = label;
            }

            // For example, after setTypes with three entries, binding row 0 sends that entry's
            // categorys to the listener, sets selectedPosition to 0 and clears the flag, so
            // binding row 0 again sends nothing.
            if (pendingSelect && position == 0) {
                label.setBackgroundColor(Color.WHITE);
                selectedView = label;
                // 改变了以后更新选中项
                if (listener != null) {
                    listener.onClickItem(type.categorys);
                }
                selectedPosition = position;
                pendingSelect = false;
            }
        }

        private void select(int position, ProductTypeResponse type, View view) {
            // Tapping the row that is already selected does nothing and fires no callback.
            if (selectedPosition == position) {
                return;
            }
            label.setBackgroundColor(Color.WHITE);
            label.setTextColor(ContextCompat.getColor(label.getContext(), R.color.hobay_red));
            // selectedView stays null until some row has been bound or clicked as selected.
            if (selectedView != null) {
                // 恢复原状
                selectedView.setBackgroundColor(Color.TRANSPARENT);
                selectedView.setTextColor(ContextCompat.getColor(label.getContext(), R.color.register_et_textcolror));
            }

            // 选中当前
            selectedView = label;
            selectedPosition = position;

            // 改变了以后更新选中项
            if (listener != null) {
                listener.onClickItem(type.categorys);
            }
        }
    }
}
