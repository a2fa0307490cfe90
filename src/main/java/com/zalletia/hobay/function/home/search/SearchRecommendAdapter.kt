/*
 * Keyword suggestions of the search screen, one row per suggested keyword (kw).
 */
package com.zalletia.hobay.function.home.search

import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.search.RspSearchRecommend

class SearchRecommendAdapter(list: List<RspSearchRecommend>?) :
    RVAdapter<RspSearchRecommend, VH>(R.layout.home_item_search_recommend, list) {

    override fun convert(helper: VH, item: RspSearchRecommend?) {
        helper.setText(R.id.tv_recommend_kw, item?.kw)
    }
}
