/*
 * Shows one editable row per stock combination (quantity, sale price and buying price) and writes
 * every keystroke straight into the bean list given to setBeans. Each Holder adds its text
 * watchers once, when created, and finds its bean through getLayoutPosition() at the moment of the
 * edit, so a recycled row always updates the bean it currently shows. Empty or unparseable
 * quantity and sale price are stored as -1, which the fragment's confirm treats as missing.
 * applyBatchSetting overwrites fields across all rows, and the delete icon removes a row from the
 * list itself.
 */
package com.zalletia.hobay.function.publishproduct.product.specification.attributes;

import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.request.publishproduct.PublishProductRequest;
import com.zalletia.hobay.function.chat2.hongbao.SimpleTextWatcher;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ViewExtKt;

import java.util.List;

public class RVPriceSettingAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so removals here also shrink the caller's list.
     */
    private List<PublishProductRequest.ProductStockWithStockImagesBean> beans;

    /**
     * Each Holder reads this only when it is constructed, so it should be set before the list is
     * first shown.
     */
    private boolean isMarket;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((Holder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public Holder createHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_price_setting, parent, false);

        return new Holder(view);
    }

    public void bindHolder(Holder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return beans == null ? 0 : beans.size();
    }

    public void setMarket(boolean market) {
        isMarket = market;
    }

    public boolean isMarket() {
        return isMarket;
    }

    public void setBeans(List<PublishProductRequest.ProductStockWithStockImagesBean> beans) {
        this.beans = beans;
        super.notifyDataSetChanged();
    }

    /**
     * A null argument leaves that field unchanged, and a count sets both qty and usableQty.
     * Example: (null, 9.9, 3) gives every row price 9.9 and quantity 3 but keeps each buying
     * price.
     */
    public void applyBatchSetting(Double buyPrice, Double Price, Integer count) {
        for (PublishProductRequest.ProductStockWithStockImagesBean bean : beans) {
            if (count != null) {
                bean.qty = count;
                bean.usableQty = count;
            }
            if (buyPrice != null) {
                bean.buyingPrice = buyPrice;
            }
            if (Price != null) {
                bean.price = Price;
            }
        }
        super.notifyDataSetChanged();
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_attributes_type)
        TextView mTvAttributesType;
        @BindView(2131296834)
        EditText mEtPrice;
        @BindView(2131296826)
        EditText mEtNumber;
        @BindView(R.id.et_purchase_price)
        EditText mEtPurchase;
        @BindView(R.id.imageView)
        View mDelete;
        @BindView(R.id.tv_purchase_price)
        View mPurchaseFlag;

        StringBuilder valueBuilder;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
            if (valueBuilder == null)
                valueBuilder = new StringBuilder();

            initListeners();
            // The purchase-price marker is hidden when not in market mode.
            ViewExtKt.setGone(!isMarket ,mPurchaseFlag);
        }

        private void initListeners() {

            TextFormatUtils.setDecimalInput(mEtPrice);
            TextFormatUtils.setDecimalInput(mEtPurchase);
            mEtPrice.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    updatePrice(mEtPrice, true);
                }
            });
            mEtPurchase.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    updatePrice(mEtPurchase, false);
                }
            });

            // Empty text stores -1 in both qty and usableQty. Text that fails to parse, such as a
            // value beyond the int range, clears the field and also stores -1.
            mEtNumber.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    int position = getLayoutPosition();
                    PublishProductRequest.ProductStockWithStockImagesBean bean = beans.get(position);
                    String trim = s.toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        bean.usableQty = -1;
                        bean.qty = -1;
                    } else {
                        try {
                            bean.usableQty = Integer.parseInt(trim);
                            bean.qty = Integer.parseInt(trim);
                        } catch (Exception e) {
                            // setText runs this watcher again with empty text, which sets -1 once
                            // more.
                            mEtNumber.setText("");
                            bean.usableQty = -1;
                            bean.qty = -1;
                        }
                    }
                }
            });
        }

        /**
         * Writes the edited value to the bean: the sale price when isPrice is true, otherwise the buying price.
         */
        private void updatePrice(EditText editText, boolean isPrice) {
            String trim = editText.getText().toString().trim();
            int position = getLayoutPosition();
            PublishProductRequest.ProductStockWithStockImagesBean bean = beans.get(position);
            // null here means the field was empty or could not be parsed.
            Double price = null;

            if (!TextUtils.isEmpty(trim)) {
                try {
                    price = Double.parseDouble(trim);
                } catch (Exception e) {
                    editText.setText("");
                }
            }

            if (isPrice) {
                // A missing sale price is stored as -1, while a missing buying price stays null,
                // matching the null check in the fragment's confirm.
                bean.price = price == null ? -1 : price;
            } else {
                bean.buyingPrice = price;
            }

        }

        public void bindData(int position) {
            // The delete icon is hidden when only one row is left, so the last remaining row can't
            // be deleted.
            ViewExtKt.setGone(getItemCount() == 1 ,mDelete);
            // The title joins up to the first three spec values, each in quotes, with "  +  "
            // before the second and third. Empty values are skipped. Example: values Red and XL
            // give "Red"  +  "XL". A row with no specs returns early, leaving the title, fields
            // and delete handler as they were from the last bind.
            valueBuilder.delete(0, valueBuilder.length());
            PublishProductRequest.ProductStockWithStockImagesBean bean = beans.get(position);
            List<PublishProductRequest.ProductStockSkuWithSpecificationsBean> skus = bean.productStockSkuWithSpecifications;
            if (skus == null || skus.size() == 0)
                return;
            if (!TextUtils.isEmpty(skus.get(0).value)) {
                valueBuilder.append("\"");
                valueBuilder.append(skus.get(0).value);
                valueBuilder.append("\"");
            }
            if (skus.size() > 1 && !TextUtils.isEmpty(skus.get(1).value)) {
                valueBuilder.append("  +  ");
                valueBuilder.append("\"");
                valueBuilder.append(skus.get(1).value);
                valueBuilder.append("\"");
            }
            if (skus.size() > 2 && !TextUtils.isEmpty(skus.get(2).value)) {
                valueBuilder.append("  +  ");
                valueBuilder.append("\"");
                valueBuilder.append(skus.get(2).value);
                valueBuilder.append("\"");
            }
            mTvAttributesType.setText(valueBuilder.toString());
            // Setting text here fires the watchers above, which parse it back into the same bean.
            if (bean.qty >= 0) {
                mEtNumber.setText(String.valueOf(bean.qty));
            } else {
                mEtNumber.setText("");
            }

            if (bean.price >= 0) {
                mEtPrice.setText(TextFormatUtils.formatPrice(Double.valueOf(bean.price)));
            } else {
                mEtPrice.setText("");
            }

            if (bean.getBuyingPrice() >= 0) {
                mEtPurchase.setText(TextFormatUtils.formatPrice(bean.buyingPrice));
            } else {
                mEtPurchase.setText("");
            }


            mDelete.setOnClickListener(this::onDeleteClicked);

        }

        /**
         * Marks the bean deleted before removing it from the list. When one row is left, a full
         * refresh is needed so that row is bound again and hides its delete icon. Otherwise only
         * the removed item is taken out.
         */
        private void onDeleteClicked(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            PublishProductRequest.ProductStockWithStockImagesBean bean = beans.get(position);
            bean.isDelete = true;
            beans.remove(position);
            if (getItemCount() < 2) {
                RVPriceSettingAdapter.this.notifyDataSetChanged();
            } else {
                RVPriceSettingAdapter.this.notifyItemRemoved(position);
            }
        }
    }
}
