/*
 * Tap on the notice title of the auction list header: scrolls the list that holds the header down
 * to its first auction row (the row after the header), so the user lands on the auctions.
 */
package com.zalletia.hobay.function.application.auction.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class NoticeClickListener(private val parent: ViewGroup) : View.OnClickListener {

    override fun onClick(v: View?) {
        val list = parent as? RecyclerView ?: return
        val count = list.adapter?.itemCount ?: 0
        // Position 0 is the header itself; with nothing after it there is nowhere to go.
        if (count > 1) {
            list.smoothScrollToPosition(1)
        }
    }
}
