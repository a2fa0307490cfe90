/*
 * Shows one row per kinship record and reports row taps to an optional listener. Each row says who
 * pays for whom and shows two avatars and two colored quota figures. The list comes from the
 * constructor or setItems and may be null, in which case no rows appear. Binding picks the title
 * by comparing the logged-in user id with the record's userId and shareUserId. The left side shows
 * the record's user and available amount; the right side shows the share user and share limit.
 */
package com.zalletia.hobay.function.application.familyBuy;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.familyBuy.RspFamilyKinshipListInfo;
import com.zalletia.hobay.function.Location.AddressListAdapter;
import com.zalletia.hobay.utils.SpannableUtils;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FamilyBuyHomeAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, so a caller that mutates the same list sees the change in the
     * next bind.
     */
    private ArrayList<RspFamilyKinshipListInfo.MyKinshipListBean> items;
    private Context context;
    /**
     * May be null; taps are then ignored in onItemClicked.
     */
    private AddressListAdapter.OnItemClickListener<RspFamilyKinshipListInfo.MyKinshipListBean> listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only produces this adapter's ViewHolder.
        bindItemViewHolder((FamilyBuyHomeAdapter.ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same item layout.
        return createItemViewHolder(parent, viewType);
    }

    public FamilyBuyHomeAdapter(ArrayList<RspFamilyKinshipListInfo.MyKinshipListBean> items, Context context, AddressListAdapter.OnItemClickListener<RspFamilyKinshipListInfo.MyKinshipListBean> listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    public FamilyBuyHomeAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family_rv_list, parent, false);
        return new FamilyBuyHomeAdapter.ViewHolder(view);
    }

    public void bindItemViewHolder(FamilyBuyHomeAdapter.ViewHolder holder, int position) {
        holder.bindItem(this.items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public void setItems(ArrayList<RspFamilyKinshipListInfo.MyKinshipListBean> items) {
        this.items = items;
        // Swapping in a new list refreshes every row, since no item-level change is worked out.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_top_title)
        TextView mTvTopTitle;
        @BindView(R.id.iv_left_avatar)
        CircleImageView mIvLeftAvatar;
        @BindView(R.id.iv_right_avatar)
        CircleImageView mIvRightAvatar;
        @BindView(R.id.tv_left_available_quota)
        TextView mTvLeftAvailableQuota;
        @BindView(R.id.tv_right_available_quota)
        TextView mTvRightAvailableQuota;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the annotated fields through the matching ViewHolder binding
            // class.
            ButterKnife.bind(this, view);
        }

        public void bindItem(RspFamilyKinshipListInfo.MyKinshipListBean myKinshipListBean, int parentPosition) {
            // The listener is reset on every bind so a recycled row reports its current record and
            // the position it was bound at.
            itemView.setOnClickListener(view -> onItemClicked(myKinshipListBean, parentPosition, view));
            long currentUserId = UserPrefs.getInstance().getUserId();
            // When the current user is the record's user, "me" comes first and the share user's
            // name second, with the appellation in parentheses when present, e.g. Li(Mom); a
            // missing share user leaves the second name empty.
            if (currentUserId == myKinshipListBean.userId) {
                String nameTitle = "";
                if (null != myKinshipListBean.shareUser) {
                    if (TextUtils.isEmpty(myKinshipListBean.shareUserAppellation)) {
                        nameTitle = myKinshipListBean.shareUser.getName();
                    } else {
                        nameTitle = myKinshipListBean.shareUser.getName() + "(" + myKinshipListBean.shareUserAppellation + ")";
                    }
                }
                setTitle(context.getString(R.string.me), nameTitle + " ");
            } else if (currentUserId == myKinshipListBean.shareUserId) {
                String nameTitle;
                if (TextUtils.isEmpty(myKinshipListBean.userAppellation)) {
                    nameTitle = (null != myKinshipListBean.user) ? myKinshipListBean.user.getName() : "";
                } else {
                    nameTitle = (null != myKinshipListBean.user) ? myKinshipListBean.user.getName() + "(" + myKinshipListBean.userAppellation + ")" : "";
                }
                // 没有名称时显示公司名
                if (TextUtils.isEmpty(nameTitle) && null != myKinshipListBean.user) {
                    nameTitle = null == myKinshipListBean.user.companyName ? "" : myKinshipListBean.user.companyName;
                }
                setTitle(nameTitle, context.getString(R.string.me) + " ");
            }
            // The left avatar is loaded only when the user object exists, while the right avatar
            // call is made even when the portrait is null.
            if (null != myKinshipListBean.user) {
                ImageLoader.load(mIvLeftAvatar, myKinshipListBean.user.headPortrait);
            }
            String rightAvatar = (null == myKinshipListBean.shareUser) ? null : myKinshipListBean.shareUser.headPortrait;
            ImageLoader.load(mIvRightAvatar, rightAvatar);
            int leftColor = ContextCompat.getColor(context, R.color.hobay_red);
            String leftNumber = TextFormatUtils.formatAmount(myKinshipListBean.available);
            String leftTitle = context.getString(R.string.available_with_cbp);
            // The title starts with a newline so the number sits on its own line above it.
            SpannableString leftSpannableString = buildQuotaText(leftColor, leftNumber, "\n" + leftTitle);
            mTvLeftAvailableQuota.setText(leftSpannableString);

            int rightColor = ContextCompat.getColor(context, R.color.family_buy_yellow);
            String rightNumber = TextFormatUtils.formatAmount(myKinshipListBean.shareLimit);
            String rightTitle = context.getString(R.string.month_quota_with_cbp);
            SpannableString rightSpannableString = buildQuotaText(rightColor, rightNumber, "\n" + rightTitle);
            mTvRightAvailableQuota.setText(rightSpannableString);
        }

        private void onItemClicked(RspFamilyKinshipListInfo.MyKinshipListBean myKinshipListBean, int parentPosition, View view) {
            if (null != listener) {
                listener.onItemClick(myKinshipListBean, view, parentPosition);
            }
        }

        private void setTitle(String firstName, String secondName) {
            String wei = App.getInstance().getString(R.string.wei);
            String pay_affection = App.getInstance().getString(R.string.pay_affection);
            SpannableString foodNameText = new SpannableString(firstName + wei + secondName + pay_affection);
            int color = ContextCompat.getColor(context, R.color.family_buy_yellow);
            // Only the two names are colored: with firstName of 3 chars, wei of 1 and secondName
            // of 4, the spans cover 0–3 and 4–8, leaving wei and pay_affection in the default
            // color.
            foodNameText.setSpan(new ForegroundColorSpan(color), 0, firstName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            foodNameText.setSpan(new ForegroundColorSpan(color), (firstName + wei).length(), (firstName + wei + secondName).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvTopTitle.setText(foodNameText);
        }

        @NonNull
        private SpannableString buildQuotaText(int color, String number, String title) {
            SpannableString spannableString = new SpannableString(number + title);
            // Color and size 56 apply to the number only, e.g. a formatted amount of 5 chars gets
            // spans 0–5, and the title keeps the TextView's own style.
            SpannableUtils.applyForegroundColor(spannableString, color, 0, number.length());
            SpannableUtils.applyAbsoluteSize(spannableString, 56, 0, number.length());
            return spannableString;
        }

    }
}
