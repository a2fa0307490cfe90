/*
 * Binds one matched-company row: avatar, name, optional position, personal and company badges,
 * purchase tags, and three relation badges chosen by relationStatus. It registers child clicks for
 * chat, ic_icon, name and rl1, which MarketFrag's item-child listener handles. The row tags reuse
 * item_market_head, as the fragment's header tags do.
 */
package com.zalletia.hobay.function.huanBusiness.market;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.HuanBusiness.MatchingInfo;
import com.zalletia.hobay.function.huanBusiness.widget.MyTagFlowLayout;
import com.zalletia.hobay.function.huanBusiness.widget.TagAdapter2;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.ruffian.library.widget.RTextView;
import com.zhy.view.flowlayout.FlowLayout;

public class MatchingAdapter extends RVAdapter<MatchingInfo, VH> {

    public MatchingAdapter() {
        super(R.layout.item_market_macthing);
    }

    @Override
    protected void convert(VH helper, MatchingInfo item) {
        ImageLoader.load((ImageView) helper.getView(R.id.ic_icon), item.headPortrait);
        helper.setText(R.id.name, item.nickname);
        // An empty or null position hides the post text; otherwise it shows in parentheses, so
        // Manager appears as (Manager).
        if (!TextUtils.isEmpty(item.position)) {
            helper.getView(R.id.post).setVisibility(View.VISIBLE);
            helper.setText(R.id.post, "(" + item.position + ")");
        } else {
            helper.getView(R.id.post).setVisibility(View.GONE);
        }
        ImageView tagPersonal = helper.getView(R.id.tag_personal);
        // Only a personalStatus of "1" shows the personal badge. TextUtils.equals accepts null, so
        // a missing status hides it.
        if (TextUtils.equals(item.personalStatus, "1")) {
            tagPersonal.setVisibility(View.VISIBLE);
        } else {
            tagPersonal.setVisibility(View.GONE);
        }
        TextView tvCompany = helper.getView(R.id.company);
        tvCompany.setText(item.companyName);
        // Only an enterpriseStatus of "2" puts the company auth icon at the end of the company
        // name; any other value clears all compound drawables.
        if (TextUtils.equals(item.enterpriseStatus, "2")) {
            ((TextView) tvCompany).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_auth_icon_company, 0);
        } else {
            ((TextView) tvCompany).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        ImageView tagFriend = helper.getView(R.id.tag_friend);
        ImageView tagPhone = helper.getView(R.id.tag_phone);
        ImageView tagAttention = helper.getView(R.id.tag_attention);
        // These ids must match the cases in MarketFrag's click switch, or taps on them fall to its
        // default branch and do nothing.
        helper.addOnClickListener(R.id.chat);
        helper.addOnClickListener(R.id.ic_icon);
        helper.addOnClickListener(R.id.name);
        helper.addOnClickListener(R.id.rl1);
        // Every bind builds a new tag adapter from purchaseList, capped at one line. A null or
        // empty list sets no new adapter on the flow layout.
        if (item.purchaseList != null && item.purchaseList.size() != 0) {
            MyTagFlowLayout tagFlowLayout = helper.getView(R.id.id_flowlayout);
            tagFlowLayout.setMaxLin(1);
            TagAdapter2 tagAdapter = new TagAdapter2<String>(item.purchaseList) {
                @Override
                public View createView(FlowLayout parent, int position, String data) {
                    View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_market_head, null);
                    ((RTextView) rootView.findViewById(R.id.tag)).setText(data);
                    return rootView;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);
        }
        // The relation status decides which of the phone, attention and friend tags show
        switch (item.relationStatus) {
            // 0 shows no badge; 1 phone only; 2 friend only; 3 phone and friend; 5 attention only;
            // 6 phone and attention; 7 attention and friend; 8 all three. Any other value, such as
            // 4, leaves the three badges as they were.
            case 0:
                tagPhone.setVisibility(View.GONE);
                tagAttention.setVisibility(View.GONE);
                tagFriend.setVisibility(View.GONE);
                break;
            case 1:
                tagPhone.setVisibility(View.VISIBLE);
                tagAttention.setVisibility(View.GONE);
                tagFriend.setVisibility(View.GONE);
                break;
            case 2:
                tagPhone.setVisibility(View.GONE);
                tagAttention.setVisibility(View.GONE);
                tagFriend.setVisibility(View.VISIBLE);
                break;
            case 3:
                tagPhone.setVisibility(View.VISIBLE);
                tagAttention.setVisibility(View.GONE);
                tagFriend.setVisibility(View.VISIBLE);
                break;
            case 5:
                tagPhone.setVisibility(View.GONE);
                tagAttention.setVisibility(View.VISIBLE);
                tagFriend.setVisibility(View.GONE);
                break;
            case 6:
                tagPhone.setVisibility(View.VISIBLE);
                tagAttention.setVisibility(View.VISIBLE);
                tagFriend.setVisibility(View.GONE);
                break;
            case 7:
                tagPhone.setVisibility(View.GONE);
                tagAttention.setVisibility(View.VISIBLE);
                tagFriend.setVisibility(View.VISIBLE);
                break;
            case 8:
                tagPhone.setVisibility(View.VISIBLE);
                tagAttention.setVisibility(View.VISIBLE);
                tagFriend.setVisibility(View.VISIBLE);
                break;
        }
    }
}
