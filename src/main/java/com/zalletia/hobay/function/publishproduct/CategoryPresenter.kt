/*
 * Loads a first-level category's tree for the category pickers. The categories are kept in the
 * local category store (CategoryDao); getCategory first asks the server for the categories newer
 * than the newest stored one and stores them, then reads the second-level categories of
 * firstCategory from the store, each with its sub-categories in categorys, all marked with
 * firstCategory. A failed request still answers from the store.
 */
package com.zalletia.hobay.function.publishproduct

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.source.CategoryBean
import com.zalletia.hobay.database.CategoryDao

open class CategoryPresenter<V : CategoryContract.View> : RxPresenter<V>(), CategoryContract.Presenter {

    override fun getCategory(firstCategory: Int) {
        val maxId = CategoryDao().let { dao -> dao.maxId.also { dao.close2() } }
        request(accountModel.getSubCategories(maxId), DataListener<ResultResponse<List<CategoryBean>>> { response ->
            val fresh = response?.result
            if (!fresh.isNullOrEmpty()) {
                val dao = CategoryDao()
                dao.insertCategories(fresh)
                dao.close2()
            }
            showTree(firstCategory)
        }, ErrorListener { showTree(firstCategory) }, true)
    }

    private fun showTree(firstCategory: Int) {
        val dao = CategoryDao()
        val second = dao.getSubCategories(firstCategory.toLong())
        for (bean in second) {
            bean.firstCategory = firstCategory
            bean.categorys = dao.getSubCategories(bean.id).onEach { it.firstCategory = firstCategory }
        }
        dao.close2()
        mView?.success(second, false)
    }
}
