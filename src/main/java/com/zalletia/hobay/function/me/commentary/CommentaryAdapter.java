/*
 * Binds commentary list rows: each row shows the author, date, text, rating, counters and a
 * product block, plus a nested three-column photo grid. bindItem fills a row and, on first use of
 * that row's inner RecyclerView, attaches a spacing decoration and a PhotoAdapter. Later binds
 * only hand new data to the same PhotoAdapter. All inner grids share one RecycledViewPool and one
 * itemWidth. Taps on the product block or a photo go to the AdapterCallback set through
 * setListener, and taps on grid filler cells go to the outer adapter's item click listener.
 */
package com.zalletia.hobay.function.me.commentary;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.data.response.commentary.CommentaryListRes;
import com.zalletia.hobay.general.DIYItemDecoration;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class CommentaryAdapter extends RVAdapter {

    /**
     * Shared by every row's photo RecyclerView, so image view holders scrolled out of one row can
     * be reused by another.
     */
    private final RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
    private AdapterCallback listener;

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Items must be CommentaryListRes and holders VH; any other type fails the cast.
        bindItem((VH) holder, (CommentaryListRes) item);
    }

    public CommentaryAdapter() {
        super(R.layout.item_commentary_list);
    }

    protected void bindItem(final VH holder, final CommentaryListRes item) {
        if (item == null) return;
        ImageView headPortrait = holder.getView(R.id.civ_head_portrait);
        ImageView productIcon = holder.getView(R.id.iv_product);
        ImageLoader.load(headPortrait,item.headPortrait);
        ImageLoader.loadImage(productIcon, item.productImageUrl);
        holder.setText(R.id.tv_nick_name, item.getFixedNickName());
        holder.setText(R.id.tv_commentary_time, DateUtils.convertDateFormat(item.createTime, "yyyy-MM-dd"));
        holder.setText(R.id.tv_commentary, item.description);
        holder.setText(R.id.tv_product_name, item.productTitle);
        holder.setText(R.id.tv_product_attributes, item.productSku);
        RatingBar ratingBar = holder.getView(R.id.rb_store_level);
        // The score is the number of stars filled.
        ratingBar.setRating(item.score);
        holder.setText(
                R.id.tv_commentary_number,
                holder.itemView.getContext().getString(
                        R.string.commentary_number,
                        item.browseNum, item.likeNum, item.evaluationNum
                )
        );
        // 点击事件
        View productView = holder.getView(R.id.rl_product);
        productView.setOnClickListener(v -> onProductClicked(item, v));
        // 图片列表
        RecyclerView rvPhoto = holder.getView(R.id.rv_commentary_pic);
        rvPhoto.setRecycledViewPool(pool);
        // Nested scrolling is turned off so the photo grid does not take scroll gestures from the
        // outer list.
        rvPhoto.setNestedScrollingEnabled(false);
        List<ProductImagesBean> images = item.evaluationImages;
        // A null or empty image list hides the grid, but the adapter is still given the data
        // below, where a null list yields zero items.
        if (null == images || images.size() == 0) {
            rvPhoto.setVisibility(View.GONE);
        } else {
            rvPhoto.setVisibility(View.VISIBLE);
        }
        // The inner adapter survives view recycling, so it is created and decorated only once per
        // row view; adding the decoration on every bind would stack the spacing.
        PhotoAdapter adapter = (PhotoAdapter) rvPhoto.getAdapter();
        if (null == adapter) {
            int padding = (int) DisplayUtils.dpToPx(3);
            rvPhoto.addItemDecoration(new DIYItemDecoration(0, padding) {
                @Override
                protected boolean hasHorizontalSpace(int childAdapterPosition) {
                    // Every third cell (positions 2, 5, 8 and so on) is the last in its row and
                    // gets no trailing horizontal gap.
                    return (childAdapterPosition + 1) % 3 != 0;
                }

                @Override
                protected boolean hasVerticalSpace(int childAdapterPosition) {
                    return false;
                }
            });
            adapter = new PhotoAdapter() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    // itemWidth is a field of the outer adapter, so the first measured value is
                    // reused by every grid. Example: a product block measured at 990 px with 9 px
                    // padding gives (990 - 18) / 3 = 324 px squares. If the block is not measured
                    // yet, the result is not positive and is computed again on the next view
                    // creation.
                    if (itemWidth <= 0) {
                        int width = productView.getMeasuredWidth();
                        itemWidth = (width - padding * 2) / 3;
                    }

                    ImageView imageView = new ImageView(parent.getContext());
                    // Only top padding is set, and it gives the vertical gap between grid rows
                    // because the decoration adds none.
                    imageView.setPadding(0, padding, 0, 0);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemWidth));
                    return new RecyclerView.ViewHolder(imageView) {
                    };
                }
            };
            rvPhoto.setAdapter(adapter);
        }
        // The layout position minus the header count gives the row's index in the data, which is
        // kept for filler-cell clicks.
        adapter.setData(images, item, holder.getLayoutPosition() - super.getHeaderLayoutCount());
    }

    // 图片的宽高，首次创建时按商品栏宽度计算
    int itemWidth;

    private void onProductClicked(CommentaryListRes commentary, View view) {
        if (null != listener) listener.openProductDetail(commentary);
    }

    public void setListener(AdapterCallback listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to open the product page for a row, or the image preview at image
     * index i of a row.
     */
    public interface AdapterCallback {

        void openProductDetail(CommentaryListRes commentary);

        void openImagePreview(CommentaryListRes item, int i);
    }

    /**
     * Lays out the row's images in a grid padded to whole rows of three. It is abstract so that
     * bindItem supplies onCreateViewHolder with the shared sizing.
     */
    public abstract class PhotoAdapter extends RecyclerView.Adapter {

        private CommentaryListRes item;
        private int position;
        private List<ProductImagesBean> images;

        @Override
        public int getItemCount() {
            if (images == null) return 0;
            int count = images.size();
            // Pads to a multiple of three: 4 images give margin 2 and 6 cells, and 3 images give
            // margin 0 and 3 cells.
            int margin = count % 3 == 0 ? 0 : 3 - count % 3;
            return count + margin;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions past the real images are fillers with view type 1. This is only reached
            // when getItemCount is positive, so images is non-null here.
            if (position >= images.size()) return 1;
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            ImageView imageView = (ImageView) holder.itemView;
            // Fillers get a transparent background and pass taps on as a click on the whole
            // commentary row.
            if (holder.getItemViewType() == 1) {// 填充物
                imageView.setBackgroundColor(Color.TRANSPARENT);
                imageView.setOnClickListener(this::onItemClicked);
                return;
            }
            ImageLoader.loadImage(imageView, images.get(i).imageUrl);
            // i is the image index, which matches the adapter position because fillers only come
            // after the real images.
            imageView.setOnClickListener(v -> onImageClicked(i, v));
        }

        private void onItemClicked(View v) {
            getOnItemClickListener().onItemClick(CommentaryAdapter.this, v, position);
        }

        private void onImageClicked(int i, View v) {
            if (null != listener) listener.openImagePreview(item, i);
        }

        public void setData(List<ProductImagesBean> images, CommentaryListRes item, int position) {
            this.images = images;
            this.item = item;
            this.position = position;
            notifyDataSetChanged();
        }
    }

}
