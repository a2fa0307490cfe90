/*
 * Binds each staff record to an item_stafflist row, showing the avatar, nickname, consumed amount,
 * entry date and share limit, with both amounts formatted to two decimals.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.staffListUi

import android.widget.ImageView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.staff.RspStaffList
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.image.ImageLoader

class StaffListAdapter : RVAdapter<RspStaffList, VH>(R.layout.item_stafflist) {

	override fun convert(helper: VH?, item: RspStaffList?) {
		// A row whose holder or record is null gets no binding, so a recycled view keeps whatever
		// it showed last.
		if (helper != null && item != null) {
			helper.getView<ImageView>(R.id.iv_head).let { ImageLoader.load(it, item.headPortrait) }
			helper.setText(R.id.tv_account, item.nickname)
			helper.setText(R.id.tv_used, TextFormatUtils.formatTwoDecimals(item.consume))
			// entryTime is shown as year-month-day only.
			helper.setText(R.id.tv_data, DateUtils.convertDateFormat(item.entryTime, "yyyy-MM-dd"))
			helper.setText(R.id.tv_surplus, TextFormatUtils.formatTwoDecimals(item.shareLimit))
		}
	}
}
