/*
 * One wanted category of a barter group's display area: the category, the member and company who
 * want it and the member's note.
 */
package com.zalletia.hobay.function.handelsdelegation.displayarea;

import android.text.TextUtils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.barter.RspShowDesired;
import com.zalletia.hobay.utils.image.ImageLoader;

public class DisplayDesiredAdapter extends RVAdapter<RspShowDesired, VH> {

    public DisplayDesiredAdapter() {
        super(R.layout.credit_item_display_desired);
    }

    @Override
    protected void convert(VH helper, RspShowDesired item) {
        ImageLoader.loadAvatar(helper.getView(R.id.iv_avatar), item.headPortrait);
        helper.setText(R.id.tv_category, item.categoryName);
        String who = TextUtils.isEmpty(item.companyName) ? item.nickname : item.nickname + " · " + item.companyName;
        helper.setText(R.id.tv_user, who == null ? "" : who);
        helper.setText(R.id.tv_note, item.note == null ? "" : item.note);
        helper.setGone(R.id.tv_note, !TextUtils.isEmpty(item.note));
    }
}
