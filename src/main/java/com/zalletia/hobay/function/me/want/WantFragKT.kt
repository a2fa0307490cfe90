/*
 * Lets the user pick demand tags across three first categories and save them. Saved tags are
 * loaded through the presenter and converted into CategoryBeans in selectData. That one list feeds
 * the chip adapter, the three category pages and the tab counts. Removing a chip posts event 20,
 * which redraws the chips and counts. The save menu checks the per-category minimum before calling
 * presenter.save. On success it sets RESULT_OK, posts event 34 and closes the screen.
 */
package com.zalletia.hobay.function.me.want

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.rxbus.RxBus
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.source.CategoryBean
import com.zalletia.hobay.data.source.WantBean
import com.zalletia.hobay.function.me.want.category.WantCategoryFragment
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_want.*

/**
 * 我的需求
 */
class WantFragKT : BaseFragment() ,CommonActivity.OnMenuRightClickListener,WantContract.View{

    // The presenter is created with this fragment as its view, so its callbacks arrive in
    // getWantSuccess and saveSuccess.
    private val presenter = WantPresenter(this)
    // selectData is the one selection list shared by the tag adapter and every category page. Its
    // firstCategory values, 1 to 3, drive both the tab counts and the save check.
    private val selectData = ArrayList<CategoryBean>()
    private val selectAdapter = SelectTagAdapter(selectData)
    override fun bindRxPresenter(): WantPresenter {
        return presenter
    }

    override fun configViews() {
        fl_want.adapter = selectAdapter
    }

    override fun initData() {
        presenter.getWant()
        // complete builds the pager at once, without waiting for getWant's response.
        // getWantSuccess refreshes the counts later.
        complete()
    }

    override fun initRxBus() {
        addDisposable(RxBus.with(20)
                .onNext { refreshList() }
                .create())
    }

    override fun onMenuRightClick(view: View?) {
        App.logUmengEvent("Opportunities-Purchase_Match_Save")
        if (selectData.isEmpty()) {
            ToastUtils.show("请选择所需需求")
            return
        }
        // each first category needs at least 2 selected tags
        val selectOne = selectData.count { item -> item.firstCategory == 1 }
        // Counts of 3, 2 and 1 show the toast and nothing is saved. Counts of 2, 2 and 2 go on to
        // presenter.save.
        val selectTwo = selectData.count { item -> item.firstCategory == 2 }
        val selectThree = selectData.count { item -> item.firstCategory == 3 }
        if (selectOne < 2 || selectTwo < 2 || selectThree < 2) {
            ToastUtils.show("每个大类至少选择2个分类标签")
        } else {
            presenter.save(selectData)
        }
    }

    override fun getMenuRightTitle(): String? {
        return App.getInstance().getString(R.string.save)
    }

    companion object {
        @JvmStatic
        fun start(activity: BaseActivity) {
            activity.openFragment(activity.getString(R.string.want), WantFragKT::class.java)
        }
        @JvmStatic
        fun start(frag: BaseFragment,req:Int){
            frag.openFragment(frag.getString(R.string.want),WantFragKT::class.java,null,req)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_want
    }

    override fun complete() {
        // The null check means the pager and tabs are built only once, even if complete runs
        // again.
        if (vp.adapter == null) {
            val fragList = Array(3) { WantCategoryFragment() }
            // Page index 0, 1 and 2 becomes firstCategory 1, 2 and 3, matching the order of the
            // titles array.
            fragList.forEachIndexed { index, fragment ->
                fragment.setFirstCategory(index + 1)
                fragment.setSelectData(selectData)
            }
            val titles = arrayOf("实物商品", "本地生活", "商企服务")
            vp.adapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun getItem(position: Int): WantCategoryFragment {
                    return fragList[position]
                }

                override fun getCount(): Int {
                    return fragList.size
                }

                override fun getPageTitle(position: Int): String {
                    return titles[position]
                }
            }

            tab.setupWithViewPager(vp)
            // With three pages, a limit of 2 keeps every page alive, so none is rebuilt when
            // swiping.
            vp.offscreenPageLimit = 2
            updateTabTitles()
        }
    }

    private fun updateTabTitles() {
        // If selectData holds firstCategory values [1, 1, 2], the tab titles show 2, 1 and 0, and
        // the header shows 3. An item whose firstCategory is outside 1 to 3 counts only in the
        // header.
        val selectOne = selectData.count { item -> item.firstCategory == 1 }
        val selectTwo = selectData.count { item -> item.firstCategory == 2 }
        val selectThree = selectData.count { item -> item.firstCategory == 3 }
        val tab1 = tab.getTabAt(0)
        tab1?.text = "实物商品(${selectOne})"
        val tab2 = tab.getTabAt(1)
        tab2?.text = "本地生活(${selectTwo})"
        val tab3 = tab.getTabAt(2)
        tab3?.text = "商企服务(${selectThree})"

        tv_want.text = "我的需求(${selectData.size})"
    }

    override fun getWantSuccess(data: MutableList<WantBean>?) {
        if (data != null) {
            data.forEach {
                val bean = CategoryBean()
                bean.firstCategory = it.firstCategoryId
                bean.id = it.categoryId
                bean.name = it.categoryName

                // Rows are appended to whatever selectData already holds; nothing is cleared
                // first.
                selectData.add(bean)
            }
            refreshList()
        }
    }

    private fun refreshList() {
        selectAdapter.notifyDataChanged()
        updateTabTitles()
    }

    override fun saveSuccess() {
        // The result is set before the activity finishes, so it is already in place when the
        // screen closes.
        mActivity.setResult(Activity.RESULT_OK)
        RxBus.getDefault().post(34, 0)
        this@WantFragKT.finishActivity()
    }

    override fun success(data: MutableList<CategoryBean>?, isShow: Boolean) {

    }
}
