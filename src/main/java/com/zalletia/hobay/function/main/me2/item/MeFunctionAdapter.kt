/*
 * Adapter of the "my functions" grid on the me tab. Each cell shows an icon over a title; its view
 * carries the title's string resource id as tag, which is how MeFunctionView.onClick tells the
 * cells apart. data is the live list, so MeFunctionView can insert or remove the staff-management
 * cell and then notify.
 */
package com.zalletia.hobay.function.main.me2.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R

class MeFunctionAdapter : RecyclerView.Adapter<MeFunctionAdapter.Holder>() {

    /** One cell: its title (also the click tag) and its icon. */
    data class FunctionItem(@StringRes val titleRes: Int, @DrawableRes val iconRes: Int)

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView? = itemView.findViewById(R.id.iv_function_icon)
        val title: TextView? = itemView.findViewById(R.id.tv_function_title)
    }

    /**
     * The cells in grid order. The staff-management cell is not among them; MeFunctionView adds it
     * for users of a verified company.
     */
    val data: MutableList<FunctionItem> = mutableListOf(
            FunctionItem(R.string.pay_wages, R.drawable.ic_me_fun_pay_wages),
            FunctionItem(R.string.supermarket, R.drawable.ic_me_fun_supermarket),
            FunctionItem(R.string.pay_affection, R.drawable.ic_me_fun_pay_affection),
            FunctionItem(R.string.debt, R.drawable.ic_me_fun_debt),
            FunctionItem(R.string.gift_lo, R.drawable.ic_me_fun_gift),
            FunctionItem(R.string.business_association, R.drawable.ic_me_fun_business_association),
            FunctionItem(R.string.recharge, R.drawable.ic_me_fun_recharge),
            FunctionItem(R.string.act, R.drawable.ic_me_fun_act),
            FunctionItem(R.string.goods_team, R.drawable.ic_me_fun_goods_team),
            FunctionItem(R.string.invitation_card, R.drawable.ic_me_fun_invitation_card),
            FunctionItem(R.string.taskcenter, R.drawable.ic_me_fun_taskcenter),
            FunctionItem(R.string.vouchercenter, R.drawable.ic_me_fun_vouchercenter),
            FunctionItem(R.string.belong_company, R.drawable.ic_me_fun_belong_company),
            FunctionItem(R.string.zero_change, R.drawable.ic_me_fun_zero_change)
    )

    private var clickListener: View.OnClickListener? = null

    /** Receives every cell tap; the tapped view's tag is the cell's title resource id. */
    fun setClickListener(listener: View.OnClickListener?) {
        clickListener = listener
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.main_item_me_function, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        holder.icon?.setImageResource(item.iconRes)
        holder.title?.setText(item.titleRes)
        holder.itemView.tag = item.titleRes
        holder.itemView.setOnClickListener(clickListener)
    }
}
