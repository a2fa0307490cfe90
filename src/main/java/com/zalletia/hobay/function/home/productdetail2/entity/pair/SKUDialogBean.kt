/*
 * Bundles product info with the SKU dialog's callbacks, which take a SparseArray of Long ids, a
 * Boolean, and a selected name.
 */
package com.zalletia.hobay.function.home.productdetail2.entity.pair

import android.util.SparseArray
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo

data class SKUDialogBean(
        val productData: RspSingleProductInfo,
        val net: (SparseArray<Long>) -> Unit,
        val submit: (Boolean) -> Unit,
        val selectSKUName: (String) -> Unit

)
