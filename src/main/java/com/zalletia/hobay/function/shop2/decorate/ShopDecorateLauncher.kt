/*
 * The shop decoration screen: the five decoration templates (ShopDecorateInfo.getMemList, level 1
 * to 5) with the shop's current one marked. Setting another template saves its level; the server
 * may refuse a template above the member grade, which is then explained in a dialog.
 */
package com.zalletia.hobay.function.shop2.decorate

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.shop.ShopDecorateInfo
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.commerce_frag_shop_decorate.*

class ShopDecorateLauncher : BaseFragment(), IShopDecorate.View {

    // Created with the fragment but attached to this view only in bindRxPresenter.
    private val presenter = ShopDecoratePresenter()
    // The fixed template list, shared by reference with the adapter. setLevel changes isSelected
    // on these same objects, so a notify is enough to redraw the list.
    private val data: MutableList<ShopDecorateInfo> = ShopDecorateInfo.getMemList()
    private val adapter = ShopDecorateAdapter(data)

    override fun getLayoutResId(): Int = R.layout.commerce_frag_shop_decorate

    override fun bindRxPresenter(): RxPresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        rv_decorate.layoutManager = LinearLayoutManager(context)
        rv_decorate.adapter = adapter
        // Tapping a template only asks to save its level; the mark moves later, in onSaveSuccess.
        // getOrNull ignores a position outside the list.
        adapter.setOnItemChildClickListener { _, _, position ->
            data.getOrNull(position)?.let { presenter.saveLevel(it.level) }
        }
    }

    override fun initData() {
        presenter.getLevel()
    }

    override fun setLevel(level: Int) {
        // Marks each entry whose level equals level and unmarks the rest. For example, level 3
        // marks only the level-3 template, and a level that matches no entry leaves none marked.
        data.forEach { it.isSelected = it.level == level }
        adapter.notifyDataSetChanged()
    }

    override fun showLoadError() {
        ToastUtils.showToast("获取店铺装修信息失败")
    }

    override fun onSaveSuccess(level: Int) {
        // Reuses setLevel, so the mark follows the saved level, not the tapped row.
        setLevel(level)
        ToastUtils.showToast("设置成功")
    }

    override fun showSaveError() {
        ToastUtils.showToast("设置失败, 请重试")
    }

    // The message comes straight from the presenter, and a null message gives a dialog with only
    // the button.
    override fun showStatusMessage(message: String?) {
        AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.confirm, null)
                .show()
    }

    companion object {
        @JvmStatic
        fun start(act: BaseActivity) {
            // Opens the screen as a fragment inside act, with the given title.
            act.openFragment("店铺装修", ShopDecorateLauncher::class.java)
        }
    }
}
