/*
 * Shows top-level categories in a list on the left and the child categories of the tapped one as
 * tags on the right, against a selection list supplied by the host. setFirstCategory and
 * setSelectData must both be called before configViews, because RightAdapter is built there from
 * their values and selectData is lateinit. Results arrive through success, and RxBus event 20 from
 * the tag adapter triggers a redraw of the tags.
 */
package com.zalletia.hobay.function.me.want.category

import androidx.core.content.ContextCompat

import com.zalletia.hobay.R
import com.zalletia.hobay.rxbus.RxBus
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.source.CategoryBean
import com.zalletia.hobay.function.publishproduct.CategoryContract
import com.zalletia.hobay.function.publishproduct.CategoryPresenter
import com.zalletia.hobay.general.DIYItemDecoration

import kotlinx.android.synthetic.main.frag_want_type.*

class WantCategoryFragment : BaseFragment(), CategoryContract.View {

    private val presenter = CategoryPresenter<CategoryContract.View>()

    private lateinit var selectData: ArrayList<CategoryBean>

    private var firstCategory: Int = -1
    private val leftAdapter = LeftAdapter()
    private val shownData = ArrayList<CategoryBean>()

    override fun getLayoutResId(): Int {
        return R.layout.frag_want_type
    }

    override fun bindRxPresenter(): CategoryPresenter<CategoryContract.View> {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        leftAdapter.setOnItemClick { bean -> success(bean.categorys, true) }
        rv_type.adapter = leftAdapter
        rv_type.addItemDecoration(DIYItemDecoration(ContextCompat.getColor(activity, R.color.line_gray)))
        // firstCategory is passed by value here, so a later setFirstCategory does not reach the
        // adapter.
        rightAdapter = RightAdapter(shownData, firstCategory)
        rightAdapter.setSelectData(selectData)
        fl_show.adapter = rightAdapter
    }

    override fun initData() {
        //获取一级分类
        presenter.getCategory(firstCategory)
    }

    private lateinit var rightAdapter: RightAdapter

    override fun initRxBus() {
        //选中标签变化后刷新
        addDisposable(
                RxBus.register(20)
                        .onNext {
                            // Redraws every tag so each one rereads the changed selection list.
                            rightAdapter.notifyDataChanged()
                        }
                        .create())
    }

    fun setFirstCategory(firstCategory: Int) {
        this.firstCategory = firstCategory
    }

    override fun success(data: MutableList<CategoryBean>?, isShow: Boolean) {
        // With isShow false the data fills the left list. With true it replaces the right panel's
        // tags, which is how a left item click shows the tapped bean's categorys.
        if (!isShow) {
            leftAdapter.setData(data)
            return
        }
        shownData.clear()
        data?.let { shownData.addAll(it) }
        rightAdapter.notifyDataChanged()
    }

    fun setSelectData(selectData: ArrayList<CategoryBean>) {
        this.selectData = selectData
    }
}
