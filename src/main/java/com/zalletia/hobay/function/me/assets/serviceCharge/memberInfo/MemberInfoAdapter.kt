/*
 * The benefit list of the member grade screen: one row per benefit of the chosen grade, its name
 * and value; a benefit that opens a group (isFirst) shows the group's name above it.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge.memberInfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.me.assets.MemberInterestsResp

class MemberInfoAdapter : RecyclerView.Adapter<MemberInfoAdapter.Holder>() {

    private val data = ArrayList<MemberInterestsResp>()

    fun setData(list: List<MemberInterestsResp>?) {
        data.clear()
        list?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.account_item_member_interest, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        holder.group.visibility = if (item.isFirst && !item.typeName.isNullOrEmpty()) View.VISIBLE else View.GONE
        holder.group.text = item.typeName
        holder.name.text = item.name
        holder.value.text = item.value
    }

    override fun getItemCount(): Int = data.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val group: TextView = view.findViewById(R.id.tv_group)
        val name: TextView = view.findViewById(R.id.tv_name)
        val value: TextView = view.findViewById(R.id.tv_value)
    }
}
