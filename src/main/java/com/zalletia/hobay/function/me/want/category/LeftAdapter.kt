/*
 * The left list of the demand-tag category page: one row per category of the first category. A
 * tap marks the row as chosen and hands its category to the click listener, which shows its
 * children as tags; the first category of a new list starts chosen and is shown at once.
 */
package com.zalletia.hobay.function.me.want.category

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.data.source.CategoryBean

class LeftAdapter : RecyclerView.Adapter<LeftAdapter.Holder>() {

    private val data = ArrayList<CategoryBean>()
    private var selected = 0
    private var onItemClick: ((CategoryBean) -> Unit)? = null

    fun setOnItemClick(listener: (CategoryBean) -> Unit) {
        onItemClick = listener
    }

    fun setData(list: List<CategoryBean>?) {
        data.clear()
        list?.let { data.addAll(it) }
        selected = 0
        notifyDataSetChanged()
        data.firstOrNull()?.let { onItemClick?.invoke(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.account_item_want_left, parent, false)
        return Holder(view as TextView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = data[position]
        holder.name.text = bean.name
        val chosen = position == selected
        holder.name.isSelected = chosen
        holder.name.setBackgroundColor(if (chosen) Color.WHITE else Color.parseColor("#F5F5F5"))
        holder.name.setTextColor(if (chosen) Color.parseColor("#FF5A00") else Color.parseColor("#333333"))
        holder.name.setOnClickListener {
            val current = holder.adapterPosition
            if (current == RecyclerView.NO_POSITION) return@setOnClickListener
            val old = selected
            selected = current
            notifyItemChanged(old)
            notifyItemChanged(current)
            onItemClick?.invoke(data[current])
        }
    }

    override fun getItemCount(): Int = data.size

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)
}
