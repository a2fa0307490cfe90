/*
 * Binds a user-search result row. The row shows the avatar, a name line that combines nickname and
 * position in two text styles, the company, and an add button whose label and colours follow
 * applyStatus. Empty nickname and company values are written as empty strings, so text from an
 * earlier bind does not remain.
 */
package com.zalletia.hobay.function.huanBusiness.search;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.HuanBusiness.UserSerachResp;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.SpannableUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.ruffian.library.widget.RTextView;

public class UserSearchAdapter extends RVAdapter<UserSerachResp, VH> {
    public UserSearchAdapter() {
        super(R.layout.item_user_search);
    }

    @Override
    protected void convert(VH holder, UserSerachResp item) {
        ImageLoader.loadHead(holder.getView(R.id.img_icon), item.avatar);
        // With no nickname the name is blank even when a position exists, because the position is
        // only ever shown after a nickname.
        if (TextUtils.isEmpty(item.nickname)) {
            holder.setText(R.id.name, "");
        } else {
            if (TextUtils.isEmpty(item.position)) {
                holder.setText(R.id.name, item.nickname);
            } else {
                // Nickname followed by the position in a smaller, lighter style
                SpannableStringBuilder style = new SpannableStringBuilder();

                // For example, nickname "abc" and position "CEO" give "abc(CEO)". "abc" uses the
                // 15 sp dimension in color_333333, and "(CEO)" uses 12 sp in color_999999. Each
                // part gets its spans on its own SpannableString before being appended, so the
                // styles never overlap.
                int nameSize = mContext.getResources().getDimensionPixelSize(R.dimen.text_size_sp_15);
                SpannableString nick = SpannableUtils.applyAbsoluteSize(new SpannableString(item.nickname), nameSize, 0, -1);
                SpannableUtils.applyForegroundColor(nick, ContextCompat.getColor(mContext,
                        R.color.color_333333), 0, nick.length());
                style.append(nick);

                int posSize = mContext.getResources().getDimensionPixelSize(R.dimen.text_size_sp_12);
                SpannableString al = SpannableUtils.applyAbsoluteSize(new SpannableString("(" + item.position + ")"), posSize, 0, -1);
                SpannableUtils.applyForegroundColor(al, ContextCompat.getColor(mContext, R.color.color_999999), 0, al.length());
                style.append(al);

                holder.setText(R.id.name, style);
            }
        }
        holder.setText(R.id.company, TextUtils.isEmpty(item.company) ? "" : item.company);

        RTextView tvAdd = holder.getView(R.id.add);
        // The apply status decides the text and colours of the add button

        switch (item.applyStatus) {
            // Statuses 0, 3 and 5 share the red add style, and status 4 uses the same colours with
            // the accept label. Those two branches are the only ones that pass 15 dp to the
            // helper's f.
            case 0:
            case 3:
            case 5:
                tvAdd.setText("添加");
                tvAdd.setTextColor(mContext.getResources().getColor(R.color.hobay_red));
                tvAdd.getHelper().setBackgroundColorNormal(ContextCompat.getColor(App.getInstance(), R.color.color_fef0e4));
                tvAdd.getHelper().setCornerRadius(DisplayUtils.dpToPx(15.0F));
                break;
            case 1:
                tvAdd.setText("等待验证");
                tvAdd.setTextColor(mContext.getResources().getColor(R.color.color_44D495));
                tvAdd.getHelper().setBackgroundColorNormal(ContextCompat.getColor(App.getInstance(), R.color.white));
                break;
            // Status 2 sets no text colour, so the button keeps whatever text colour it already
            // had.
            case 2:
                tvAdd.setText("已接受");
                tvAdd.getHelper().setBackgroundColorNormal(ContextCompat.getColor(App.getInstance(), R.color.white));
                break;
            case 4:
                tvAdd.setText("接受");
                tvAdd.setTextColor(mContext.getResources().getColor(R.color.hobay_red));
                tvAdd.getHelper().setBackgroundColorNormal(ContextCompat.getColor(App.getInstance(), R.color.color_fef0e4));
                tvAdd.getHelper().setCornerRadius(DisplayUtils.dpToPx(15.0F));
                break;


            // Any status without a case leaves the button's text and colours as they were.
            default:
                break;

        }
    }
}
