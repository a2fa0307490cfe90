/*
 * Accepts a PoiItem if its province, city or adName is non-empty; a null item leaves all three
 * empty, so it is rejected.
 */
package com.zalletia.hobay.function.Location

import android.text.TextUtils
import com.amap.api.services.core.PoiItem

class MapHelper {
    companion object{
        @JvmStatic
        fun legalPoiItem(item: PoiItem?): Boolean =
                !(TextUtils.isEmpty(item?.provinceName) && TextUtils.isEmpty(item?.cityName)
                        && TextUtils.isEmpty(item?.adName))
    }
}
