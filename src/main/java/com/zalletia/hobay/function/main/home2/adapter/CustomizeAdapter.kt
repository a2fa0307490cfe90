/*
 * Shows the home screen's picture-template section: a header image, a background image, and a
 * container of customize images. refresh stores the list, and the section has one row only when
 * that list is non-empty. Each bind redraws the header and background from bean.pics. The
 * template container is cleared and re-inflated only when super.updateTag reports a change. The
 * first entry's imageTemplateId picks one of eight layouts, and entry N is loaded into that
 * layout's view whose id is named ivN. Every image click logs the same event and passes its entry
 * to clickHelper.commonClick.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.response.main.home.CustomizeResp
import com.zalletia.hobay.function.main.home2.Home2Bean
import com.zalletia.hobay.function.main.home2.HomeAdapter
import com.zalletia.hobay.utils.DebugUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone

class CustomizeAdapter(viewType: Int) : HomeAdapter(viewType) {

    override fun onCreateLayoutHelper(): LayoutHelper {
        return createLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        return createItemHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun getItemCount(): Int {
        return if (customizes.isNullOrEmpty()) 0 else 1
    }

    override fun refresh(bean: Home2Bean) {
        super.refresh(bean)
        customizes = bean.customizeList
    }

    private var customizes: List<CustomizeResp>? = null

    private fun createItemHolder(parent: ViewGroup, ignoredViewType: Int): BViewHolder {
        val res = R.layout.item_home_customize0
        val v = LayoutInflater.from(parent.context).inflate(res, parent, false)
        val holder = BViewHolder(v)
        return holder
    }

    private fun createLayoutHelper(): LinearLayoutHelper {
        return LinearLayoutHelper()
    }

    private fun bindItem(holder: BViewHolder, @Suppress("UNUSED_PARAMETER") position: Int) {
        // The header and background are redrawn on every bind, while the template container is
        // rebuilt only when needed.
        setCallback(holder)
        setCallBackAdapter(holder)
    }

    private fun placeholder() {

    }

    private fun setCallBackAdapter(holder: BViewHolder) {
        val container = holder.itemView.findViewById<View>(R.id.container) as ViewGroup
        // A true result clears the container and inflates it again. A false result keeps the views
        // already in it.
        val mayNeedUpdate = super.updateTag(container, customizes)
        if (mayNeedUpdate) {
            container.removeAllViews()

            customizes!!.apply {
                // Only the first entry's id chooses the layout for the whole list. For example, id
                // 3 uses item_home_customize3 for every entry.
                val firstId = first().imageTemplateId
                // Any id outside 1 to 8 returns from the method here, after removeAllViews has
                // already run, so the container stays empty.
                val res = when (firstId) {
                    1 -> R.layout.item_home_customize1
                    2 -> R.layout.item_home_customize2
                    3 -> R.layout.item_home_customize3
                    4 -> R.layout.item_home_customize4
                    5 -> R.layout.item_home_customize5
                    6 -> R.layout.item_home_customize6
                    7 -> R.layout.item_home_customize7
                    8 -> R.layout.item_home_customize8
                    else -> return
                }
                val resContainerV = LayoutInflater.from(container.context).inflate(res, container, false)
                container.addView(resContainerV, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

                try {
                    val r = App.getInstance().resources
                    val pkgName = App.getInstance().packageName
                    // template image views are looked up by the ids iv0, iv1, ...
                    forEachIndexed { index, resp ->
                        val iv = resContainerV.findViewById<ImageView>(r.getIdentifier("iv$index", "id", pkgName))
                        // FIT_XY stretches each image to fill its slot exactly.
                        iv.scaleType = ImageView.ScaleType.FIT_XY
                        ImageLoader.loadImage(iv, resp.imageUrl)
                        iv.setOnClickListener {
                            App.logUmengEvent("Home-Picture_Template")
                            clickHelper.commonClick(resp, baseActivity)
                        }
                    }
                } catch (e: Exception) {
                    // Any error in the loop stops it, so entries loaded before it stay on screen
                    // and later ones are skipped. The stack trace is printed only in debug builds.
                    if (DebugUtils.isDebug()) e.printStackTrace()
                }

            }
        }
    }

    private fun setCallback(holder: BViewHolder) {

        // bean may be null, in which case both the header and the background fall back to their
        // empty state.
        val headResp = bean?.pics

        val ivActPic = holder.findView<ImageView>(R.id.iv_act_pic)
        val headTop = headResp?.imageModelByHead
        // The header view is hidden when there is no head image, but the load call still runs with
        // a null URL and placeholder 0.
        setGone(headTop == null, ivActPic)
        ImageLoader.loadWithPlaceholder(ivActPic, headTop?.imageUrl, 0)
        ivActPic.setOnClickListener {
            App.logUmengEvent("Home-Picture_Template")
            // headTop is passed to the click handler even when it is null.
            clickHelper.commonClick(headTop, baseActivity)
        }

        with(holder.findView<ImageView>(R.id.iv_bg)) {
            val head = headResp?.backgroundByHead
            // Without a background entry, the view falls back to plain white, and the image load
            // below still runs with a null URL.
            if (head == null) {
                setBackgroundColor(Color.WHITE)
            }
            ImageLoader.loadWithPlaceholder(this, head?.imageUrl, 0)
            setOnClickListener {
                App.logUmengEvent("Home-Picture_Template")
                clickHelper.commonClick(head, baseActivity)
            }
        }

    }

}
