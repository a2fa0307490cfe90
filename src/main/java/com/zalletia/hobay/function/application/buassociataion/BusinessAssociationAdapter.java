/*
 * Binds each association search result to a list row: the name and introduction go into two text
 * views, and the logo is loaded through ImageLoader.loadCompany. The row layout is fixed in the
 * constructor, and the data list may start as null.
 */
package com.zalletia.hobay.function.application.buassociataion;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.buassociataion.SearchBusinessAssociationInfo;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class BusinessAssociationAdapter extends RVAdapter<SearchBusinessAssociationInfo.Info.InfoChild, VH> {
    public BusinessAssociationAdapter(@Nullable List<SearchBusinessAssociationInfo.Info.InfoChild> data) {
        super(R.layout.item_businesss_association, data);
    }

    /**
     * Called for every row shown, including recycled ones, so all three views are set each time.
     */
    @Override
    protected void convert(VH helper, SearchBusinessAssociationInfo.Info.InfoChild item) {
        helper.setText(R.id.tv_association_title, item.name)
                .setText(R.id.tv_association_content, item.introduce);
        ImageView view = helper.getView(R.id.iv_association_logo);
        ImageLoader.loadCompany(view, item.logo);
    }
}
