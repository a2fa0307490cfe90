/*
 * Lists provinces from SelectPresenter as tappable rows and opens SelectAreaFrag for the chosen
 * one. initData asks the presenter for the list, and querySuccess stores it in data and refreshes
 * the adapter, which reads data on every bind. When RxBus event 6 arrives, the fragment finishes
 * its activity. ConfirmFragKT posts that same event after payment, so the selection flow closes
 * together.
 */
package com.zalletia.hobay.function.me.partner.city.select

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.b.RxBus
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.base.view.BaseViewHolder2
import com.zalletia.hobay.data.response.me.partner.PartnerCityResp
import com.zalletia.hobay.general.DIYItemDecoration
import com.zalletia.hobay.utils.getDp
import kotlinx.android.synthetic.main.frag_recycler.*

class SelectProvinceFragKT: BaseFragment(), SelectContract.View {
    override fun getLayoutResId(): Int = R.layout.frag_recycler
    override fun bindRxPresenter(): SelectPresenter = presenter
    private val presenter = SelectPresenter(this)

    // Null until querySuccess runs. getItemCount reports 0 while it is null, so no row is bound
    // before a list is set.
    private var data: List<PartnerCityResp>? = null

    override fun configViews() {
        recycler.adapter = object : RecyclerView.Adapter<BaseViewHolder2>() {
            override fun onBindViewHolder(helper: BaseViewHolder2, p1: Int) {
                val item = helper.itemView
                val data = data!![p1]
                if (item is TextView) {
                    item.text = data.provinceName
                }
                item.setOnClickListener {
                    val bundle = Bundle()
                    // The opened SelectAreaFrag receives the province code under the key infoId.
                    bundle.putString("infoId", data.provinceCode)
                    openFragment(getString(R.string.select_areas), SelectAreaFrag::class.java, bundle, 0)
                }
            }

            // Each row is a bare TextView built in code, full width (-1) and 45dp tall, with a
            // right arrow drawable. onBindViewHolder sets text only when itemView is a TextView.
            override fun onCreateViewHolder(parent: ViewGroup, pos: Int): BaseViewHolder2 = BaseViewHolder2(TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(-1, getDp(45))
                setBackgroundColor(Color.WHITE)
                textSize = 15f
                setTextColor(ContextCompat.getColor(mBaseActivity, R.color.register_et_textcolror))
                setPadding(getDp(15), 0, getDp(15), 0)
                gravity = Gravity.CENTER_VERTICAL
                setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_right ,0)
            })

            override fun getItemCount() = data?.size ?: 0

        }
        recycler.addItemDecoration(DIYItemDecoration())
    }

    override fun initData() {
        presenter.queryProvince()
    }

    override fun initRxBus() {
        // Any post of event 6 finishes the host activity. addDisposable registers the subscription
        // with the fragment.
        addDisposable(RxBus.toFlow(6).doOnNext {
            finishActivity()
        }.subscribe())
    }

    override fun querySuccess(data: List<PartnerCityResp>?) {
        this.data = data
        recycler.adapter?.notifyDataSetChanged()
    }
}
