/*
 * Lists the child items of the selected type, each showing a name and an image, and reports taps
 * through a listener. ProductTypeFragment fills the list through setProducts whenever the type
 * selection changes and receives taps through setOnProductClickListener. Holders read the
 * adapter's current list at click time, so a tap maps to whatever item sits at that position now.
 */
package com.zalletia.hobay.function.home.producttype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.main.publishproduct.ProductTypeResponse;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class ProductShowAdapter extends RecyclerView.Adapter {

    public interface OnProductClickListener {
        void onClick(ProductTypeResponse product);
    }

    private List<ProductTypeResponse> products;

    private OnProductClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only ever makes ProductShowHolder.
        bindHolder((ProductShowHolder) holder, position);
    }

    public ProductShowHolder createHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_show, parent, false);
        return new ProductShowHolder(view);
    }

    public void bindHolder(ProductShowHolder holder, int position) {
        // A position past the end blanks the row instead of throwing. This relies on products
        // being non-null, which holds whenever getItemCount is nonzero.
        if (position >= products.size()) {
            holder.clear();
        } else {
            holder.bind(products.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding never happens before setProducts.
        return products == null ? 0 : products.size();
    }

    /**
     * Replaces the list reference wholesale and redraws every row.
     */
    public void setProducts(List<ProductTypeResponse> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    public void setOnProductClickListener(OnProductClickListener listener) {
        this.listener = listener;
    }

    class ProductShowHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView name;

        public ProductShowHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_product);
            name = itemView.findViewById(R.id.tv_name);
        }

        public void bind(ProductTypeResponse product) {
            name.setText(product.name);
            ImageLoader.loadImage(image, product.imageUrl);
            // The click listener is attached again on every bind, because clear removes it from
            // rows that get reused.
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // The item is looked up by the holder's current layout position, not the item it was
            // bound to, and the tap is ignored if that position is past the end of the list.
            final int position = getLayoutPosition();
            if (position < products.size()) {
                final ProductTypeResponse product = products.get(position);
                if (listener != null) {
                    listener.onClick(product);
                }
            }
        }

        /**
         * Resets text, image and click so a reused row shows nothing from its previous item.
         */
        public void clear() {
            name.setText("");
            image.setImageBitmap(null);
            itemView.setOnClickListener(null);
        }
    }

}
