/*
 * Represents a text row under a search box, either a recommendation or a bottom note, with the
 * kind set by the two factory methods.
 */
package com.zalletia.hobay.data.response.search;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RspSearchedTipsInfo implements MultiItemEntity {
    public static final int TYPE_RECOMMEND = 0;
    public static final int TYPE_BOTTOM = 1;


    public String tips;
    public int type;//0-历史记录 1-底部文字

    public RspSearchedTipsInfo(String tips, int type) {
        this.tips = tips;
        this.type = type;
    }

    public static RspSearchedTipsInfo recommend(String tips) {
        return new RspSearchedTipsInfo(tips, TYPE_RECOMMEND);
    }

    public static RspSearchedTipsInfo bottom(String tips) {
        return new RspSearchedTipsInfo(tips, TYPE_BOTTOM);
    }


    /**
     * Returns 3 for both kinds, so only the type field tells them apart.
     */
    @Override
    public int getItemType() {
        return 3;
    }
}
