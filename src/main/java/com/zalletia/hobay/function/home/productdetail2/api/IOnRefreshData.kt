/*
 * Declares one callback that asks an implementer to reload its data.
 */
package com.zalletia.hobay.function.home.productdetail2.api

interface IOnRefreshData {
    fun refreshData()
}
