/*
 * Draws each selected CategoryBean as a removable chip in a flow layout. The list given to the
 * constructor is the same list the fragment holds, so a removal here changes the fragment's
 * selection directly, and the RxBus post then prompts the fragment to redraw.
 */
package com.zalletia.hobay.function.me.want

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.rxbus.RxBus
import com.zalletia.hobay.data.source.CategoryBean
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class SelectTagAdapter( val data: MutableList<CategoryBean>) : TagAdapter<CategoryBean>(data) {

    override fun getView(parent: FlowLayout, position: Int, t: CategoryBean?): View {
        val contentView = LayoutInflater.from(parent.context).inflate(R.layout.item_want_select, parent, false)
        val tvCategoryName = contentView.findViewById<TextView>(R.id.tv_menu_name)
        tvCategoryName.text = getItem(position).name
        val ivClear = contentView.findViewById<View>(R.id.iv_clear)
        ivClear.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The item is removed by the position this view was built with. The post uses code
                // 20, which WantFragKT handles by calling refreshList.
                data.removeAt(position)
                // tells the fragment to refresh the selected tags
                RxBus.getDefault().post(20, true)
            }
        })
        return contentView
    }
}
