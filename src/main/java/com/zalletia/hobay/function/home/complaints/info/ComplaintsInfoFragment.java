/*
 * Shows one complaint in detail: the product, the complainant's masked name and avatar, the time,
 * the reason, the description and any evidence images. initData reads the id passed in the
 * arguments and asks ComplaintsInfoPresenter to load it. The presenter then calls showDetail,
 * which fills the views and stores productId. Tapping the product image, title or price opens the
 * product page once that id is known. Tapping an evidence image opens a photo viewer over all the
 * evidence URLs, starting at that image.
 */
package com.zalletia.hobay.function.home.complaints.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.complaints.ComplaintsReq;
import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.function.home.complaints.publish.ComplaintsProductFragment;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity;
import com.zalletia.hobay.general.DIYItemDecoration;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.tv.PriceFormatter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ComplaintsInfoFragment extends BaseFragment implements ComplaintsInfoContract.InfoView {


    /**
     * productId stays zero until showDetail sets it, and onViewClicked does nothing while it is
     * not positive.
     */
    private long productId;

    @Override
    public int getLayoutId() {
        return R.layout.frag_complaints_info;
    }

    @Override
    public void initView() {

    }


    @Override
    public void initData() {
        // With no arguments nothing is loaded and the screen stays empty; a bundle without infoId
        // gives 0 from getLong.
        Bundle bundle = super.getArguments();
        if (bundle != null) {
            long infoId = bundle.getLong("infoId");
            // This call uses presenter, which createPresenter assigns, so createPresenter must
            // have run before initData.
            presenter.loadDetail(infoId);
        }
    }

    private ComplaintsInfoPresenter presenter;

    @BindView(R.id.iv_product_pic)
    ImageView mIvProductPic;                //商品图片
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;                //商品名称
    @BindView(R.id.tv_product_price)
    TextView mTvProductPrice;               //商品价格
    @BindView(R.id.iv_user_img)
    CircleImageView mIvHeader;              //用户头像
    @BindView(R.id.tv_name)
    TextView mTvName;                       //用户名
    @BindView(R.id.tv_time)
    TextView mTvTime;                       //投诉时间
    @BindView(R.id.evidence)
    TextView mTvEvidence;     //投诉证据
    @BindView(R.id.tv_complaints_reason)
    TextView mTvComplaintsReason;           //投诉原因
    @BindView(R.id.tv_complaints_content)
    TextView mTvComplaintsContent;          //投诉内容
    @BindView(R.id.rv_pic)
    RecyclerView mRvPic;

    @Override
    public BasePresenter createPresenter() {
        presenter = new ComplaintsInfoPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showDetail(ComplaintsReq reqDetail) {
        // A null detail leaves every view as it was and productId unchanged, so the product taps
        // stay inert if the id was never set.
        if (reqDetail == null)
            return;

        productId = reqDetail.productId;
        //投诉事项
        mTvComplaintsContent.setText(reqDetail.description);
        //投诉人用户名 头像
        String name = reqDetail.complainUserName;
        if (!TextUtils.isEmpty(name)) {
            // Only the last character of the name goes into the three_starts format, so the full
            // name is never displayed.
            mTvName.setText(super.getString(R.string.three_starts, name.charAt(name.length() - 1)));
        } else {
            // For a null or empty name, that value itself goes into the format.
            mTvName.setText(super.getString(R.string.three_starts, name));
        }
        ImageLoader.load(mIvHeader, reqDetail.complainUserHeadPortrait);
        //商品图片
        ImageLoader.loadImage(mIvProductPic, reqDetail.productImage);
        //商品标题
        mTvProductName.setText(reqDetail.productTitle);
        //商品价格
        final CharSequence price = new PriceFormatter(reqDetail.productPrice.doubleValue(), reqDetail.productType).setSymbol("\uE691").build();
        mTvProductPrice.setText(price);
        //投诉时间
        String time = DateUtils.formatTime(reqDetail.createTime, "yyyy-MM-dd HH:mm");
        mTvTime.setText(time);
        //投诉原因
        mTvComplaintsReason.setText(ComplaintsProductFragment.REASONS[reqDetail.reasonId - 1]);

        // The URL array and the adapter below both read this list, so an image's position is the
        // same in each.
        final List<ProductImagesBean> images = reqDetail.productComplainImages;

        //投诉证据
        if (images == null || images.size() == 0) {
            // With no evidence only the label is hidden; mRvPic then gets no adapter and shows
            // nothing.
            mTvEvidence.setVisibility(View.GONE);
        } else {
            final int num = images.size();
            // The URLs are copied into an array for LookPhotoActivity.start, so the viewer gets
            // every image and can page through them from the tapped one.
            final String[] urls = new String[num];
            for (int i = 0; i < num; i++) {
                urls[i] = images.get(i).imageUrl;
            }
            // Turning off nested scrolling stops this list from passing its scrolls to a
            // nested-scrolling parent.
            mRvPic.setNestedScrollingEnabled(false);
            mRvPic.addItemDecoration(new DIYItemDecoration(0, (int) DisplayUtils.dpToPx(5.0F)));
            mRvPic.setAdapter(new RecyclerView.Adapter() {
                /**
                 * 创建ViewHolder
                 */
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // Each cell is a plain ImageView built in code, 80 dp square and
                    // center-cropped, so no item layout is needed.
                    ImageView imageView = new ImageView(activity);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    int size = (int) DisplayUtils.dpToPx(80);
                    imageView.setLayoutParams(new ViewGroup.MarginLayoutParams(size, size));
                    return new RecyclerView.ViewHolder(imageView) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    ImageView imageView = (ImageView) holder.itemView;
                    // The listener is set again on every bind, so a recycled view opens the viewer
                    // at its current position.
                    imageView.setOnClickListener(v -> openPhoto(position, urls, v));
                    ImageLoader.loadImage(imageView, images.get(position).imageUrl);
                }

                private void openPhoto(int position, String[] urls, View v) {
                    LookPhotoActivity.start(activity, position, urls);
                }

                @Override
                public int getItemCount() {
                    return images.size();
                }
            });
        }
    }

    @OnClick({R.id.iv_product_pic, R.id.tv_product_name, R.id.tv_product_price})
    public void onViewClicked(View view) {
        // This guard and the binding's debouncing listener both filter out repeated taps.
        if (!RapidClickGuard.getInstance().isRapidClick()) {
            if (productId <= 0)
                return;

            // All three product views lead to the same product detail screen.
            switch (view.getId()) {
                case R.id.iv_product_pic:     //商品图片
                case R.id.tv_product_name:    //商品名称
                case R.id.tv_product_price:    //商品价格
                    ProductDetailAct.start(activity, productId);
                    break;
            }
        }
    }
}
