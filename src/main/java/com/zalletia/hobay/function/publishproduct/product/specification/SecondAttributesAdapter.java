/*
 * The values of the second or third sales attribute (group 2 or 3), under a header row that holds
 * the attribute's name and its delete and append actions. While the list is hidden it counts as
 * no attribute.
 */
package com.zalletia.hobay.function.publishproduct.product.specification;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.function.publishproduct.product.specification.attributes.ProductAttributes;

import java.util.ArrayList;

public class SecondAttributesAdapter extends AttributesAdapter {

    private static final int TYPE_HEADER = 1;
    private View headerView;

    public SecondAttributesAdapter(int maxItems, int group) {
        super(maxItems, group);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    @Override
    protected int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            if (headerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /** The filled values while the list shows (visibility VISIBLE), else none. */
    public ArrayList<ProductAttributes> getSelectedAttributes(int visibility) {
        if (visibility != View.VISIBLE) {
            return new ArrayList<>();
        }
        return getSelectedAttributes();
    }

    /** The filled values while the list shows, null when hidden or empty. */
    public ArrayList<ProductAttributes> getValidAttributes(int visibility) {
        if (visibility != View.VISIBLE) {
            return null;
        }
        return getAttributesIfValid();
    }
}
