/*
 * Lays out the store page list. Position 0 is always a store header. It is followed either by one
 * row per loaded product or, when there are none, by a single placeholder row with a message.
 * Adapter positions are therefore product indexes plus one, and bindHolder applies that shift
 * before passing data to the holders. The header reads storeInfo, and the product rows read
 * products and loadMoreListener from this adapter, so the activity's setStoreInfo, setProducts and
 * addProducts calls are what change their content. Binding the last product row calls
 * loadMoreListener, which is how the activity learns to fetch the next page.
 */
package com.zalletia.hobay.function.me.partner.high.plan;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.BaseViewHolder2;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.data.response.ProductInfoResponse;
import com.zalletia.hobay.data.response.selfinfo.StoreInformation;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.shop2.ShopHomeAct;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Random;

public class PlanAdapter extends RecyclerView.Adapter {

    /**
     * Fixed type ids. Product rows use the default type from super.getItemViewType, which is 0, so
     * these two must stay distinct from it.
     */
    private final int headerType = 22;
    private final int emptyType = 21;
    private StoreInformation storeInfo;
    private List<ProductInfoResponse> products;
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener;
    /**
     * Created on the first product bind and then shared by all rows.
     */
    private Random random;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder2 holder2 = (BaseViewHolder2) holder;
        bindHolder(holder2, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Returns a Header for position 0, a TextView built in code for the empty placeholder, and an
     * item_plan_product Holder for every other type.
     */
    public BaseViewHolder2 createHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        switch (viewType) {
            case headerType:
                View view = LayoutInflater.from(context).inflate(R.layout.item_plan_header, parent, false);
                return new Header(view);
            case emptyType:
                TextView tv = new TextView(context);
                tv.setText("亲，掌柜还没有发布商品哦~");
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(ContextCompat.getColor(context, R.color.login_gray));
                tv.setBackgroundResource(R.drawable.ic_bg_bottom);
                tv.setTextSize(16);
                // The placeholder has a fixed 106 dp height and side margins from the margin_30px
                // dimension. Its ic_bg_bottom background is the same one the last product row
                // uses.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (int) DisplayUtils.dpToPx(106));
                params.leftMargin = (int) context.getResources().getDimension(R.dimen.margin_30px);
                params.rightMargin = (int) context.getResources().getDimension(R.dimen.margin_30px);
                tv.setLayoutParams(params);
                return new BaseViewHolder2(tv) {
                    @Override
                    public void bind(Object data, int position) {

                    }
                };
            default:
                View view2 = LayoutInflater.from(context).inflate(R.layout.item_plan_product, parent, false);
                return new Holder(view2);
        }
    }


    public void bindHolder(@NonNull BaseViewHolder2 holder, int position) {
        // Only product rows get a list element, at index position - 1; for example, adapter
        // position 3 binds products.get(2). The header and the placeholder receive an empty
        // string, which their bind methods ignore.
        if (position > 0 && !isEmpty()) {
            List<ProductInfoResponse> list = this.products;
            position = position - 1;
            holder.bind(list.get(position), position);
        } else {
            holder.bind("", position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the header, so 5 products give 6 items. With no products there are
        // 2 slots: the header and the placeholder.
        return isEmpty() ? 2 : products.size() + 1;
    }

    private boolean isEmpty() {
        return products == null || products.size() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return headerType;
        } else if (isEmpty() && position == 1) {
            return emptyType;
        } else {
            return super.getItemViewType(position);
        }
    }

    public void setStoreInfo(StoreInformation storeInfo) {
        this.storeInfo = storeInfo;
        // Only the header depends on storeInfo, so only position 0 is refreshed.
        super.notifyItemChanged(0);
    }

    public void addProducts(List<ProductInfoResponse> list) {
        // Appends to the list held here, which is the same object passed to setProducts, so
        // setProducts must have run first. For the insert range: with 10 existing products and 5
        // added, the size is 15, so the new rows start at 15 - 5 + 1 = 11, after the header and
        // the first 10 products.
        products.addAll(list);
        notifyItemRangeInserted(products.size() - list.size() + 1, list.size());
        notifyItemChanged(products.size() - list.size());
    }

    public void setProducts(List<ProductInfoResponse> products) {
        // Keeps the caller's list rather than a copy, so later addProducts calls add into that
        // same list.
        this.products = products;
        notifyDataSetChanged();
    }

    public void setLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public List<ProductInfoResponse> getProducts() {
        return products;
    }

    /**
     * Store header row. It shows the saved user name and avatar, and switches to the store logo
     * and store name once storeInfo is set.
     */
    class Header extends BaseViewHolder2 {
        @BindView(R.id.iv_header)
        CircleImageView mIvHeader;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_company)
        TextView mTvCompany;

        public Header(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Object data, int position) {
            String avatar = UserPrefs.getInstance().getAvatar();
            mTvName.setText(UserPrefs.getInstance().getUserName());
            if (storeInfo != null) {
                avatar = storeInfo.shopLogo;
                mTvCompany.setText(storeInfo.shopName);
            }
            ImageLoader.loadImage(mIvHeader, avatar);
        }

        @OnClick({R.id.tv_name, R.id.tv_company, R.id.iv_header})
        public void onViewClicked(View view) {
            if (RapidClickGuard.getInstance().isRapidClick()) {
                return;
            }

            // Before store info arrives there is no userId to open, so the user is asked to wait
            // instead.
            if (storeInfo == null) {
                ToastUtils.showToast(R.string.please_wait);
                return;
            }
            switch (view.getId()) {
                case R.id.tv_name:
                case R.id.tv_company:
                case R.id.iv_header:
                    Context context = mTvCompany.getContext();
                    // ShopHomeAct.start needs a BaseActivity; from any other context the tap does
                    // nothing.
                    if (context instanceof BaseActivity) {
                        ShopHomeAct.start((BaseActivity) context, storeInfo.userId);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Product row showing the first image, the title and a view count.
     */
    class Holder extends BaseViewHolder2<ProductInfoResponse> {
        @BindView(R.id.iv_product_pic)
        ImageView mIvProductPic;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_number)
        TextView mTvNumber;

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(ProductInfoResponse data, int position) {
            if (random == null) {
                random = new Random();
            }
            // The count shown is not the stored figure. It is a random 1 to 10 plus renqi / 10, so
            // renqi 250 gives 26 to 35. Above 100 it is replaced by a random value from 70 to 99,
            // so it never shows more than 100, and it changes on every rebind.
            int numberReal = random.nextInt(10) + 1 + data.renqi / 10;
            int number = numberReal > 100 ? (random.nextInt(30) + 70) : numberReal;
            List<ProductImagesBean> images = data.productImages;
            // When there are no images, no image load is made for this bind.
            if (images != null && images.size() > 0) {
                String pic = images.get(0).imageUrl;
                ImageLoader.loadImage(mIvProductPic, pic);
            } else {
                mIvProductPic.setImageDrawable(null);
            }
            // position is the index in the product list, not the adapter position
            if (position == products.size() - 1) {
                itemView.setBackgroundResource(R.drawable.ic_bg_bottom);
            } else {
                itemView.setBackgroundResource(R.drawable.ic_bg_mid);
            }
            mTvName.setText(data.title);
            Context context = mTvName.getContext();
            mTvNumber.setText(context.getString(R.string.browse_number, number));
            // Reaching the last product row asks for the next page. This fires every time that row
            // is bound, and the activity's hasMore check decides whether a request is actually
            // made.
            if (position == products.size() - 1 && loadMoreListener != null) {
                loadMoreListener.onLoadMoreRequested();
            }
            itemView.setOnClickListener(view -> {
                openProductDetail(context, data, view);
            });
        }

        private static void openProductDetail(Context context, ProductInfoResponse response, View view) {
            ProductDetailAct.start(context, response.id);
        }

    }
}
