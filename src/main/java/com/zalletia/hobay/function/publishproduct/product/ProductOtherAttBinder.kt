/*
 * Copies a product's extra attributes from a ProductOtherParametersBean into a form's text fields
 * and builds a new bean back from them. setView fills the fields and keeps the bean's id and
 * manufacture start and end times on the binder. setTime replaces those times later. getViewData
 * reads the fields and adds the stored id and times, so it only returns them if setView or setTime
 * ran first on the same instance.
 */
package com.zalletia.hobay.function.publishproduct.product

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import com.zalletia.hobay.R
import com.zalletia.hobay.data.request.publishproduct.ProductOtherParametersBean
import com.zalletia.hobay.utils.DateUtils

class ProductOtherAttBinder {
    /**
     * Kept here rather than read back from the screen, because tv_data holds only formatted text.
     * Null until setView or setTime supplies a value.
     */
    private var startTime: Long? = null
    private var endTime: Long? = null
    private var productId: Long? = null

    /**
     * A null bean leaves the fields, the stored id and the stored times untouched.
     */
    fun setView(bean: ProductOtherParametersBean?, view: View) {
        bean?.let {
            productId = bean.id
            findTextView(view, R.id.et_brand).text = bean.brand ?: ""
            findTextView(view, R.id.et_shelf_life).text = bean.qualityGuaranteePeriod?.toString() ?: ""
            findTextView(view, R.id.et_address).text = bean.placeOrigin ?: ""
            findTextView(view, R.id.et_manufacturer).text = bean.manufacturer ?: ""
            findTextView(view, R.id.et_production_number).text = bean.productionLicenseUmber ?: ""

            @Suppress("NAME_SHADOWING") val startTime = bean.dateManufactureStart
            @Suppress("NAME_SHADOWING") val endTime = bean.dateManufactureEnd
            this@ProductOtherAttBinder.startTime = startTime
            this@ProductOtherAttBinder.endTime = endTime

            // The range line is written only when both ends are known; otherwise tv_data keeps
            // whatever it showed before.
            if (startTime != null && endTime != null) {
                findTextView(view, R.id.tv_data).text = "%s 至 %s".format(DateUtils.formatTime(startTime, "yyyy-MM-dd"), DateUtils.formatTime(endTime, "yyyy-MM-dd"))
            }
        }
    }

    /**
     * Always returns a new bean, never null. Text is trimmed, so a field holding only spaces
     * becomes an empty string.
     */
    fun getViewData(view: View): ProductOtherParametersBean? {
        val productOtherParametersBean = ProductOtherParametersBean()
        findTextView(view, R.id.et_brand).text?.toString()?.trim().let { productOtherParametersBean.brand = it }
        findTextView(view, R.id.et_address).text?.toString()?.trim().let { productOtherParametersBean.placeOrigin = it }
        findTextView(view, R.id.et_manufacturer).text?.toString()?.trim().let { productOtherParametersBean.manufacturer = it }
        findTextView(view, R.id.et_production_number).text?.toString()?.trim().let { productOtherParametersBean.productionLicenseUmber = it }
        // Shelf life must parse as a whole number. Empty text leaves qualityGuaranteePeriod unset,
        // and so does input such as "12.5", whose exception is dropped.
        findTextView(view, R.id.et_shelf_life).text?.toString()?.trim().let {
            if (!TextUtils.isEmpty(it)) {
                try {
                    productOtherParametersBean.qualityGuaranteePeriod = it?.toLong()
                } catch (e: Exception) {
                }
            }
        }
        productOtherParametersBean.dateManufactureStart = startTime
        productOtherParametersBean.dateManufactureEnd = endTime
        productOtherParametersBean.id = productId
        return productOtherParametersBean
    }

    fun setTime(startTime: Long?, endTime: Long?) {
        this.startTime = startTime
        this.endTime = endTime
    }

    private fun findTextView(view: View, @IdRes id: Int): TextView {
        return view.findViewById(id)
    }
}
