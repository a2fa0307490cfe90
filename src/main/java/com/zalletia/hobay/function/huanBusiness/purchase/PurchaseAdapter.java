/*
 * Binds one matching company per row: avatar, name, company with a verification icon, optional
 * position, personal and relationship badges, a single line of category tags and a three-column
 * grid of product thumbnails. Taps on the avatar, name, row area and shop are registered as child
 * clicks for the fragment to dispatch. Product taps are forwarded through ProductClickListener
 * together with the row's MatchingInfo.
 */
package com.zalletia.hobay.function.huanBusiness.purchase;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.HuanBusiness.MatchingInfo;
import com.zalletia.hobay.function.huanBusiness.widget.MyTagFlowLayout;
import com.zalletia.hobay.function.huanBusiness.widget.TagAdapter2;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.ruffian.library.widget.RTextView;
import com.zhy.view.flowlayout.FlowLayout;

public class PurchaseAdapter extends RVAdapter<MatchingInfo, VH> {
    /**
     * Set by the fragment; product taps are dropped while it is null.
     */
    private ProductClickListener clickListener;

    public PurchaseAdapter() {
        super(R.layout.item_purchase);
    }

    @Override
    protected void convert(VH holder, MatchingInfo item) {
        ImageLoader.load((ImageView) holder.getView(R.id.ic_icon), item.headPortrait);
        holder.setText(R.id.name, item.nickname);
        TextView tv = holder.getView(R.id.company);
        tv.setText(item.companyName);
        // enterpriseStatus "2" adds the verification icon on the right; any other value, including
        // null, clears the drawables so a recycled row shows none.
        if (TextUtils.equals(item.enterpriseStatus, "2")) {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_auth_icon_company, 0);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // A null or empty position hides the view; otherwise the value is wrapped in parentheses,
        // so Manager becomes (Manager).
        if (!TextUtils.isEmpty(item.position)) {
            holder.getView(R.id.post).setVisibility(View.VISIBLE);
            holder.setText(R.id.post, "(" + item.position + ")");
        } else {
            holder.getView(R.id.post).setVisibility(View.GONE);
        }
        ImageView iv = holder.getView(R.id.tag_personal);
        if (TextUtils.equals(item.personalStatus, "1")) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
        ImageView friend = holder.getView(R.id.tag_friend);
        ImageView phone = holder.getView(R.id.tag_phone);
        ImageView attention = holder.getView(R.id.tag_attention);
        // These four ids reach the fragment's child-click switch only because they are registered
        // here.
        holder.addOnClickListener(R.id.shop);
        holder.addOnClickListener(R.id.name);
        holder.addOnClickListener(R.id.rl1);
        holder.addOnClickListener(R.id.ic_icon);
        // When categoryList is null or empty the flow layout is not touched and keeps whatever
        // adapter the holder last bound.
        if (item.categoryList != null && item.categoryList.size() != 0) {
            MyTagFlowLayout flowLayout = holder.getView(R.id.id_flowlayout);
            flowLayout.setMaxLin(1);
            // A new tag adapter is built on every bind; unlike the header tags in the fragment, it
            // has no selection styling.
            TagAdapter2<String> tagAdapter = new TagAdapter2<String>(item.categoryList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_head_purchase, null);
                    RTextView tv = view.findViewById(R.id.tag);
                    tv.setText(s);
                    return view;
                }
            };
            flowLayout.setAdapter(tagAdapter);
        }


        // Each listed relationStatus sets all three badges; a value with no case, such as 4,
        // leaves them as the holder last showed them.
        switch (item.relationStatus) {
            case 0:
                // 没有关系
                phone.setVisibility(View.GONE);
                attention.setVisibility(View.GONE);
                friend.setVisibility(View.GONE);
                break;
            case 1:
                // 手机
                phone.setVisibility(View.VISIBLE);
                attention.setVisibility(View.GONE);
                friend.setVisibility(View.GONE);
                break;
            case 2:
                // 好友
                friend.setVisibility(View.VISIBLE);
                attention.setVisibility(View.GONE);
                phone.setVisibility(View.GONE);
                break;
            case 5:
                // 关注
                friend.setVisibility(View.GONE);
                phone.setVisibility(View.GONE);
                attention.setVisibility(View.VISIBLE);
                break;
            case 3:
                // 好友 + 手机
                friend.setVisibility(View.VISIBLE);
                attention.setVisibility(View.GONE);
                phone.setVisibility(View.VISIBLE);
                break;
            case 6:
                // 手机 + 关注
                friend.setVisibility(View.GONE);
                attention.setVisibility(View.VISIBLE);
                phone.setVisibility(View.VISIBLE);
                break;
            case 7:
                // 关注 + 好友
                friend.setVisibility(View.VISIBLE);
                attention.setVisibility(View.VISIBLE);
                phone.setVisibility(View.GONE);
                break;
            case 8:
                // 手机 + 关注 + 好友
                friend.setVisibility(View.VISIBLE);
                attention.setVisibility(View.VISIBLE);
                phone.setVisibility(View.VISIBLE);
                break;
        }
        // A fresh product adapter is built on every bind, and the click lambda captures this row's
        // item, so each tap reports the product with its own row.
        ProductAdapter adapter = new ProductAdapter();
        RecyclerView recyclerView = holder.getView(R.id.rey_product);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (adapter1 instanceof ProductAdapter) {
                if (clickListener != null) {
                    // adapter is the local ProductAdapter captured from this bind, and position
                    // indexes its data.
                    clickListener.onItemClick(adapter.getData().get(position), item);
                }
            }
        });
        // Thumbnails are laid out in three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(adapter);
        // When there are no products the new adapter is given no data.
        if (item.productList != null && item.productList.size() != 0) {
            adapter.setNewData(item.productList);
        }
    }

    public void setClickListener(ProductClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Implemented by the fragment, which opens the product detail after the chat limit check.
     */
    public interface ProductClickListener {
        void onItemClick(MatchingInfo.ProductListBean product, MatchingInfo item);
    }
}
