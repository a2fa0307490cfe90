/*
 * Lists the cities of the province chosen on SelectProvinceFragKT (its code arrives as infoId) and
 * lets the user tick the areas to sign as city partner; AeraAdapter keeps the ticks to one city and
 * one level. The bar below names the ticked areas and their total deposit. Next opens the
 * confirmation (ConfirmFragKT) with a SelectAreaBean: the joined names, the joined codes and, in
 * its latitude field, the total deposit. RxBus event 6, posted after payment, closes this screen
 * with the rest of the selection flow.
 */
package com.zalletia.hobay.function.me.partner.city.select

import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.b.RxBus
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.me.partner.PartnerCityResp
import com.zalletia.hobay.function.me.partner.city.confirm.ConfirmFragKT
import com.zalletia.hobay.function.me.partner.city.confirm.SelectAreaBean
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils

class SelectAreaFrag : BaseFragment(), SelectContract.View {

    private val presenter = SelectPresenter(this)
    private val adapter = AeraAdapter()

    override fun getLayoutResId(): Int = R.layout.account_frag_select_area

    override fun bindRxPresenter(): SelectPresenter = presenter

    override fun configViews() {
        requireView().findViewById<ExpandableListView>(R.id.elv_area).setAdapter(adapter)
        adapter.setChange { showSelection() }
        requireView().findViewById<Button>(R.id.btn_next).setOnClickListener { next() }
    }

    override fun initData() {
        val provinceCode = arguments?.getString("infoId")
        if (TextUtils.isEmpty(provinceCode)) {
            ToastUtils.showToast("请先选择省份")
            return
        }
        presenter.queryCityList(provinceCode!!)
    }

    override fun initRxBus() {
        addDisposable(RxBus.toFlow(6).doOnNext {
            finishActivity()
        }.subscribe())
    }

    override fun querySuccess(data: List<PartnerCityResp>?) {
        adapter.setData(data)
        showSelection()
    }

    private fun showSelection() {
        val selected = adapter.selectArea
        requireView().findViewById<TextView>(R.id.tv_select_area).text = if (selected.isEmpty()) {
            "请选择代理区域"
        } else {
            String.format("%s  定金: %s", names(selected), TextFormatUtils.formatAmount(deposit(selected)))
        }
    }

    private fun next() {
        val selected = adapter.selectArea
        if (selected.isEmpty()) {
            ToastUtils.showToast("请选择代理区域")
            return
        }
        val bean = SelectAreaBean().apply {
            areaName = names(selected)
            areaCode = selected.joinToString(",") { if (TextUtils.isEmpty(it.areaCode)) it.cityCode else it.areaCode }
            latitude = deposit(selected)
        }
        openFragment(getString(R.string.confirm_order), ConfirmFragKT::class.java, Bundle().apply {
            putParcelable("infoId", bean)
        }, 0)
    }

    private fun names(selected: List<PartnerCityResp>) =
            selected.joinToString("、") { if (TextUtils.isEmpty(it.areaName)) it.cityName else it.areaName }

    private fun deposit(selected: List<PartnerCityResp>) = selected.sumOf { it.deposit }
}
