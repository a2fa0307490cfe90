/*
 * Binds a precise-search match row. The row shows the avatar, nickname, company with a
 * verification icon, an optional position and a personal tag. It also holds two wrapping tag lists
 * built from the item's purchase and category strings, plus relation tag icons. The company icon,
 * position, personal tag and both tag lists are set in both directions on every bind, so they
 * reflect only the current item. Fresh flow-layout tag adapters are created on each bind, and each
 * inflates one layout per string.
 */
package com.zalletia.hobay.function.huanBusiness.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.HuanBusiness.MatchingInfo;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.ruffian.library.widget.RTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PreciseSearchAdapter extends RVAdapter<MatchingInfo, VH> {

    public PreciseSearchAdapter() {
        super(R.layout.item_precise_search);
    }

    @Override
    protected void convert(VH holder, MatchingInfo item) {
        ImageLoader.loadHead(holder.getView(R.id.ic_icon), item.headPortrait);
        holder.setText(R.id.name, item.nickname);

        TextView company = holder.getView(R.id.company);
        company.setText(item.companyName);
        // Only enterpriseStatus "2" puts the icon at the right end of the company text. Any other
        // value, including null, clears all four compound drawables.
        if (TextUtils.equals(item.enterpriseStatus, "2")) {
            company.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_auth_icon_company, 0);
        } else {
            company.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // For example, position "Buyer" shows "(Buyer)". An empty or null position hides the post
        // view instead.
        if (!TextUtils.isEmpty(item.position)) {
            holder.getView(R.id.post).setVisibility(View.VISIBLE);
            holder.setText(R.id.post, "(" + item.position + ")");
        } else {
            holder.getView(R.id.post).setVisibility(View.GONE);
        }
        ImageView personal = holder.getView(R.id.tag_personal);
        // Only personalStatus "1" shows the personal tag; null or any other value hides it.
        if (TextUtils.equals(item.personalStatus, "1")) {
            personal.setVisibility(View.VISIBLE);
        } else {
            personal.setVisibility(View.GONE);
        }

        // Registers the avatar, name and rl1 views for child clicks; what a tap does is decided by
        // the listener attached to the adapter.
        holder.addOnClickListener(R.id.ic_icon);
        holder.addOnClickListener(R.id.name);
        holder.addOnClickListener(R.id.rl1);


        TagFlowLayout rcyNeed = holder.getView(R.id.rcy_need);
        // The adapter receives the purchase list and casts each element to String, so a non-string
        // element would throw ClassCastException when its tag is built.
        TagAdapter atrr = new TagAdapter(item.purchaseList) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                return inflatePurchaseTag(parent, position, (String) o);
            }

            public View inflatePurchaseTag(FlowLayout parent, int position, String o) {
                // Inflating with a null parent returns the layout's root view unattached, and the
                // tag text is then set on its RTextView.
                View vi = LayoutInflater.from(mContext).inflate(R.layout.item_head_purchase, null);
                RTextView tv = vi.findViewById(R.id.tag);
                tv.setText(o);
                return vi;

            }
        };
        rcyNeed.setAdapter(atrr);

        // size() is read directly, so the purchase list must be non-null here; the tag adapter
        // above was already built from it. An empty list hides both the t2 view and the flow
        // layout.
        if (item.purchaseList.size() == 0) {
            holder.getView(R.id.t2).setVisibility(View.GONE);
            rcyNeed.setVisibility(View.GONE);
        } else {
            rcyNeed.setVisibility(View.VISIBLE);
            holder.getView(R.id.t2).setVisibility(View.VISIBLE);
        }


        TagFlowLayout product = holder.getView(R.id.rcy_product);
        // Follows the same pattern as the purchase tags, but for the category list and using the
        // item_market_head layout for each tag.
        TagAdapter r = new TagAdapter(item.categoryList) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                return inflateCategoryTag(parent, position, (String) o);
            }

            public View inflateCategoryTag(FlowLayout parent, int position, String o) {
                View preview = LayoutInflater.from(mContext).inflate(R.layout.item_market_head, null);
                RTextView tv = preview.findViewById(R.id.tag);
                tv.setText(o);
                return preview;
            }
        };
        product.setAdapter(r);

        // A null or empty category list hides t3 and the product layout. A list of two names shows
        // both views, with two inflated tags.
        if (item.categoryList == null || item.categoryList.size() == 0) {
            product.setVisibility(View.GONE);
            holder.getView(R.id.t3).setVisibility(View.GONE);
        } else {
            product.setVisibility(View.VISIBLE);
            holder.getView(R.id.t3).setVisibility(View.VISIBLE);
        }


        ImageView ivFriend = holder.getView(R.id.tag_friend);
        ImageView ivPhone = holder.getView(R.id.tag_phone);
        ImageView ivAtten = holder.getView(R.id.tag_attention);

        // The relation status decides which of the phone, attention and friend tags are shown
        switch (item.relationStatus) {
            // Uses the same mapping as the friend-search label: 0 hides all, 1 shows phone, 2
            // friend, 3 phone and friend, 5 attention, 6 phone and attention, 7 attention and
            // friend, and 8 all three. A value without a case, including 4, leaves the icons as
            // they were.
            case 0:
                ivPhone.setVisibility(View.GONE);
                ivAtten.setVisibility(View.GONE);
                ivFriend.setVisibility(View.GONE);
                break;

            case 1:
                ivPhone.setVisibility(View.VISIBLE);
                ivAtten.setVisibility(View.GONE);
                ivFriend.setVisibility(View.GONE);
                break;
            case 2:
                ivPhone.setVisibility(View.GONE);
                ivAtten.setVisibility(View.GONE);
                ivFriend.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivPhone.setVisibility(View.VISIBLE);
                ivAtten.setVisibility(View.GONE);
                ivFriend.setVisibility(View.VISIBLE);
                break;
            case 5:
                ivPhone.setVisibility(View.GONE);
                ivAtten.setVisibility(View.VISIBLE);
                ivFriend.setVisibility(View.GONE);
                break;
            case 6:
                ivPhone.setVisibility(View.VISIBLE);
                ivAtten.setVisibility(View.VISIBLE);
                ivFriend.setVisibility(View.GONE);
                break;
            case 7:
                ivPhone.setVisibility(View.GONE);
                ivAtten.setVisibility(View.VISIBLE);
                ivFriend.setVisibility(View.VISIBLE);
                break;
            case 8:
                ivPhone.setVisibility(View.VISIBLE);
                ivAtten.setVisibility(View.VISIBLE);
                ivFriend.setVisibility(View.VISIBLE);
                break;
        }
    }
}
