/*
 * Shows home service entries with an icon, a name, an optional "new" badge and an optional text
 * colour. The displayed list is rebuilt by setNetData from network entries followed by the entries
 * in normalData. Taps go to the callback set through setClickCallback. setHaveBg triggers a full
 * refresh only when its flag changes.
 */
package com.zalletia.hobay.function.main.home2.adapter.item

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseViewHolder2
import com.zalletia.hobay.data.response.main.home.ServiceResponse
import com.zalletia.hobay.utils.image.ImageLoader

class HomeTypeAdapter : RecyclerView.Adapter<BaseViewHolder2>() {

    /**
     * The list that is displayed. Only setNetData rebuilds it.
     */
    private val allData = ArrayList<ServiceResponse>()
    /**
     * Added after the network entries on every setNetData call.
     */
    private val normalData = ArrayList<ServiceResponse>()

    private var clickCallback: ((ServiceResponse) -> Unit)? = null
    private var haveBg = false

    override fun getItemCount(): Int {
        return allData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return BaseViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.item_home_service_rv, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        // getOrNull leaves the holder unchanged for a position outside the list.
        allData.getOrNull(position)?.let { data ->
            val ivIcon = holder.findView<ImageView>(R.id.iv_service)
            val tvText = holder.findView<TextView>(R.id.tv_service_name)
            val ivNew = holder.findView<View>(R.id.iv_new)

            ivNew.visibility = if (data.isNew) View.VISIBLE else View.GONE

            // A non-zero local drawable id takes priority over the remote icon URL.
            if (data.iconRes != 0) {
                ivIcon.setImageResource(data.iconRes)
            } else {
                ImageLoader.displayImage(ivIcon, data.icon)
            }
            tvText.text = data.name

            holder.itemView.setOnClickListener {
                // Passes the entry bound at this position. Nothing happens if no callback is set.
                clickCallback?.invoke(data)
            }

            val colour = data.colour

            // colour is stored without the '#': "FF6600" becomes "#FF6600". A null or empty value
            // falls back to color_666666.
            if (TextUtils.isEmpty(colour)) {
                tvText.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_666666))
            } else {
                tvText.setTextColor(Color.parseColor("#$colour"))
            }
        }
    }

    fun setClickCallback(click: ((ServiceResponse) -> Unit)) {
        this.clickCallback = click
    }

    fun setHaveBg(haveBg: Boolean) {
        // An unchanged value does not cause a redraw.
        if (this.haveBg != haveBg) {
            this.haveBg = haveBg
            super.notifyDataSetChanged()
        }
    }

    /**
     * A null list clears the network part, leaving only the normalData entries.
     */
    fun setNetData(net: List<ServiceResponse>?) {
        allData.clear()
        if (net != null) {
            allData.addAll(net)
        }
        allData.addAll(normalData)
        super.notifyDataSetChanged()
    }

    /**
     * Builds a local entry whose name comes from the string resource and whose iconRes is
     * non-zero, so binding uses the drawable instead of a URL.
     */
    private fun getResponse(@StringRes stringRes: Int, @DrawableRes iconRes: Int, isNew: Boolean = false): ServiceResponse {
        return ServiceResponse().apply {
            name = App.getInstance().getString(stringRes)
            this.stringRes = stringRes
            this.iconRes = iconRes
            this.isNew = isNew
        }
    }
}
