/*
 * The editable values of one sales attribute in ProductSpecificationFragment, one row per value
 * with an input and a delete button. There is always at least one row. A value may not appear
 * twice: leaving a row whose value repeats another one shows a toast and blocks proceeding. A new
 * row is only added (checkDuplicateAndAdd) when the last one is filled, unique, below the row cap
 * and within the screen's combination limit. The subclasses add the group's extras: the first
 * group's value images, the other groups' header row.
 */
package com.zalletia.hobay.function.publishproduct.product.specification;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.publishproduct.product.specification.attributes.ProductAttributes;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AttributesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final ArrayList<ProductAttributes> items = new ArrayList<>();
    private final int maxItems;
    /** The group of this list, 1 to 3, as the combination check counts it. */
    private final int group;
    protected AttributesChangeListener attributesListener;

    protected AttributesAdapter(int maxItems, int group) {
        this.maxItems = maxItems;
        this.group = group;
        items.add(new ProductAttributes());
    }

    public void setAttributesListener(AttributesChangeListener attributesListener) {
        this.attributesListener = attributesListener;
    }

    /** Rows before the values (a header). */
    protected int headerCount() {
        return 0;
    }

    public void setAttributes(List<ProductAttributes> attributes) {
        items.clear();
        if (attributes != null) {
            items.addAll(attributes);
        }
        if (items.isEmpty()) {
            items.add(new ProductAttributes());
        }
        notifyDataSetChanged();
    }

    /** Back to one empty value. */
    public void reset() {
        setAttributes(null);
    }

    /** Every value row, filled or not. */
    public ArrayList<ProductAttributes> getAttributes() {
        return new ArrayList<>(items);
    }

    /** The filled values. */
    public ArrayList<ProductAttributes> getSelectedAttributes() {
        ArrayList<ProductAttributes> list = new ArrayList<>();
        for (ProductAttributes item : items) {
            if (!TextUtils.isEmpty(item.value)) {
                list.add(item);
            }
        }
        return list;
    }

    /** The filled values, or null when there is none. */
    public ArrayList<ProductAttributes> getAttributesIfValid() {
        ArrayList<ProductAttributes> list = getSelectedAttributes();
        return list.isEmpty() ? null : list;
    }

    /** Writes the attribute's name into each value. */
    public void setDefaultValue(String name) {
        for (ProductAttributes item : items) {
            item.name = name;
        }
    }

    /**
     * Adds an empty value after the row at position (an adapter position) when that row is
     * filled and unique and the caps allow one more.
     */
    public void checkDuplicateAndAdd(int position) {
        int index = position - headerCount();
        if (index < 0 || index >= items.size()) {
            index = items.size() - 1;
        }
        ProductAttributes last = items.get(index);
        if (TextUtils.isEmpty(last.value)) {
            ToastUtils.showToast("请先填写属性值");
            return;
        }
        if (isDuplicate(index)) {
            ToastUtils.showToast("属性值不能重复");
            return;
        }
        if (items.size() >= maxItems) {
            ToastUtils.showToast("最多添加" + maxItems + "个属性值");
            return;
        }
        if (attributesListener != null && attributesListener.exceedsLimit(group)) {
            return;
        }
        items.add(new ProductAttributes());
        notifyItemInserted(items.size() - 1 + headerCount());
    }

    protected boolean isDuplicate(int index) {
        String value = items.get(index).value;
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        for (int i = 0; i < items.size(); i++) {
            if (i != index && TextUtils.equals(value, items.get(i).value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return items.size() + headerCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.commerce_item_product_attribute, parent, false);
        return new ValueHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ValueHolder)) {
            return;
        }
        ValueHolder valueHolder = (ValueHolder) holder;
        int index = position - headerCount();
        ProductAttributes item = items.get(index);
        valueHolder.bind(item);
        bindExtra(valueHolder, item, position);
    }

    /** The first group shows its value image here. */
    protected void bindExtra(ValueHolder holder, ProductAttributes item, int position) {
        holder.ivPic.setVisibility(View.GONE);
    }

    protected class ValueHolder extends RecyclerView.ViewHolder {
        final EditText etValue;
        final ImageView ivPic;
        final ImageView ivDelete;
        private ProductAttributes item;

        ValueHolder(View view) {
            super(view);
            etValue = view.findViewById(R.id.et_attribute_value);
            ivPic = view.findViewById(R.id.iv_attribute_pic);
            ivDelete = view.findViewById(R.id.iv_attribute_delete);
            etValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (item != null) {
                        item.value = s.toString().trim();
                    }
                }
            });
            etValue.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus && item != null && items.indexOf(item) >= 0
                        && isDuplicate(items.indexOf(item))) {
                    ToastUtils.showToast("属性值不能重复");
                    if (attributesListener != null) {
                        attributesListener.setCanProceed(false);
                    }
                }
            });
            ivDelete.setOnClickListener(v -> remove());
        }

        void bind(ProductAttributes item) {
            this.item = null;
            etValue.setText(item.value);
            this.item = item;
        }

        private void remove() {
            int index = items.indexOf(item);
            if (index < 0) {
                return;
            }
            if (items.size() == 1) {
                item.value = null;
                item.imagePath = null;
                item.imageUrl = null;
                notifyItemChanged(index + headerCount());
                return;
            }
            items.remove(index);
            notifyItemRemoved(index + headerCount());
        }
    }
}
