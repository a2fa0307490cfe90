/*
 * Shared helpers for product lists and screens. setProductTitle delegates to buildProductTitle,
 * which picks a source icon and prefixes it through buildTagSpan. loadMoreSuccess merges a paged
 * search result into an RVAdapter, assuming pages of 10 items numbered from 1. The remaining
 * helpers cover login gating, the back-to-top button, clipboard copy and empty-state views.
 */
package com.zalletia.hobay.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.BitmapFactory
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.function.chat2.input.face.BitmapImageSpan
import com.zalletia.hobay.function.login2.LoginLauncher
import com.zalletia.hobay.view.BackTopImageView

object ProductTitleFormatter {

    /**
     * Returns the stored login state. When logged out it also starts the login flow with
     * mainStorageId, so the caller gets false while login opens.
     */
    fun checkLogin(act: BaseActivity, mainStorageId: Long?=null): Boolean {
        UserPrefs.getInstance().apply {
            val isLoggedIn = isLoggedIn
            if (!isLoggedIn)
                LoginLauncher.start(act, mainStorageId, true)
            return isLoggedIn
        }
    }

    /**
     * 设置商品标题，前面带上一个表示商品来源的icon，“超市”或“超现”
     * */
    fun setProductTitle(tv: TextView?, productTitle: String?, mainStorageId: Long?, productType: String?) {
        tv?.apply {
            text = buildProductTitle(context, productTitle, mainStorageId, productType)
        }
    }


    fun buildProductTitle(context: Context, productTitle: String?, mainStorageId: Long?, productType: String?): CharSequence {
        // A positive mainStorageId wins, so id 5 with type CASH_PRODUCT still gets the market
        // icon. A null or zero id falls through to the cash check. If neither applies, the plain
        // trimmed title is used, or "" for null.
        return if (mainStorageId != null && mainStorageId > 0)
            buildTagSpan(context, productTitle ?: "")
        else
            if (isCashProduct(productType))
                buildTagSpan(context, productTitle ?: "", false)
            else
                productTitle?.trim() ?: ""
    }

    private fun buildTagSpan(context: Context, title: String, isMarten: Boolean = true): SpannableString {
        val iconRes = if (isMarten) R.drawable.ic_market_lable else R.drawable.ic_cash_lable
        val bitmap = BitmapFactory.decodeResource(context.resources, iconRes)
        val span = BitmapImageSpan(context, bitmap, 2)
        // Two leading spaces are added, but the image span covers only index 0. The second space
        // separates the icon from the text, so even an empty title keeps the icon.
        return SpannableString("  ${title.trim()}").apply {
            setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * TextUtils.equals tolerates null, so a null type returns false.
     */
    fun isCashProduct(productType: String?) = TextUtils.equals("CASH_PRODUCT", productType)

    fun isSpecialType(type: Int?): Boolean {
        return type == 42
    }

    /**
     * Creates a new back-to-top view on every call and positions it against the RecyclerView's
     * parent. It is then bound to this list's scrolling. A null RecyclerView does nothing.
     */
    fun addBackTop(rv: RecyclerView?) {
        rv?.apply {
            context.let {
                BackTopImageView(it).let {
                    setGone(true, it)
                    it.setDefaultPosition(parent)
                    it.setScrollRV(this)
                }
            }
        }
    }

    fun <T, K : VH> loadMoreSuccess(info: RspSearchInfo<T>?, page: Int, adapter: RVAdapter<T, K>?) {
        adapter?.apply {
            // A null response ends paging without touching the existing data.
            if (info == null) {
                loadMoreEnd()
                return
            }
            // Falls back to recordList when result is null.
            val result = info.result ?: info.recordList
            if (page > 1) {
                val data = data
                // Counts the pages already held, rounding up. For example, 25 items give 2 + 1 =
                // 3.
                val pageIndex = data.size / 10 + (if (data.size % 10 > 0) 1 else 0)

                if (pageIndex >= page)
                    // On a reload of a page already held, items from that page's start onward are
                    // dropped before appending. For example, page 2 with 25 items removes indices
                    // 10–24.
                    data.removeAll(data.subList((page - 1) * 10, data.size))
                result?.let { data.addAll(it) }
                setNewData(data)
                loadMoreComplete()
            } else {
                // Page 1 or lower replaces all data with result, which may be null.
                setNewData(result)
            }

            // A null result or one shorter than 10 items marks the end. For later pages this
            // follows loadMoreComplete.
            if (result == null || result.size < 10) {
                loadMoreEnd()
            }
        }
    }

    fun getCompanyNameOrDefault(companyName: String?) = if (TextUtils.isEmpty(companyName)) "[非企业用户]" else companyName

    fun copyText(context: Context?, text: String?, toastText: String? = "文本已复制到剪贴板！") {
        // A null context or text returns silently, while an empty text is still copied.
        if (context == null || text == null)
            return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(null, text)
        clipboard.setPrimaryClip(clip)
        // Passing null or "" for toastText suppresses the toast.
        if (!TextUtils.isEmpty(toastText))
            ToastUtils.showToast(toastText)
    }

    fun createEmptyView(group: ViewGroup?,
                        desc: String? = "",
                        @DrawableRes picRes: Int = 0): View? {
        // A null group yields null. The view is inflated without attaching, so the caller must add
        // it.
        return group?.let {
            LayoutInflater.from(it.context).inflate(R.layout.empty, it, false).apply {
                // An empty desc keeps the layout's default text, and picRes 0 (ID_NULL) keeps its
                // default image.
                if (!TextUtils.isEmpty(desc))
                    this.findViewById<TextView>(R.id.tv_empty_desc).apply {
                        text = desc
                    }
                if (picRes != ResourcesCompat.ID_NULL)
                    this.findViewById<ImageView>(R.id.iv_empty_pic).apply {
                        setImageResource(picRes)
                    }
            }
        }
    }

}
