/*
 * Shows two tabs, auctions and products, each holding a list the user can search, page through and
 * tap to open the publish form. Both lists share one presenter: the tab position plus one is the
 * request type, and results come back through load, which maps the type back to the adapter.
 * Permission to publish comes from the cached "haveShop" value, or from a store info request when
 * nothing is cached. Without that permission, taps show a prompt to complete shop details instead.
 */
package com.zalletia.hobay.function.application.auction.select

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.auction.AuctionSearchResp
import com.zalletia.hobay.data.response.login.RspLoginResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.function.application.auction.publish.PublishAuctionFragment
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.me.accountsetting.selfinfo.ShopInfoFragment
import com.zalletia.hobay.utils.UserPrefs
import com.zalletia.hobay.utils.checkLogin
import kotlinx.android.synthetic.main.frag_select_auction.*

class SelectAuctionFragKT : BaseFragment(), View.OnClickListener, SelectAuctionContract.View {
    // Becomes true only when the store information type is 1, read either from preferences in
    // onStart or from getShopInfoSuccess. Nothing shown sets it back to false.
    private var isPublish = false

    private val presenter: SelectAuctionPresenter = SelectAuctionPresenter()
    // One adapter per page: index 0 lists auctions, index 1 lists products
    private val adapters = arrayOf(SelectAuctionAdapter(0), SelectAuctionAdapter(1))

    // Keyword last searched on each tab; null means unfiltered.
    private var auctionSearch: String? = null
    private var productSearch: String? = null


    companion object {
        @JvmStatic
        fun start(act: Context) {
            if (!checkLogin(act)) {
                return
            }

            CommonActivity.start(act, App.getInstance().getString(R.string.auction_product), SelectAuctionFragKT::class.java)
        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_select_auction
    }

    override fun bindRxPresenter(): RxPresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        tv_publish.setOnClickListener(this)

        val titles = arrayOf("拍品", "商品")
        vp.adapter = object : PagerAdapter() {
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val root = LayoutInflater.from(container.context).inflate(R.layout.item_vp_select_auction, container, false)
                val rvContent = root.findViewById<RecyclerView>(R.id.rv_content)

                val adapter = adapters[position]

                rvContent.adapter = adapter
                adapter.setEmptyView(R.layout.empty, rvContent)
                adapter.setLoadMoreView(GoodListLoadMoreView())
                adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                    // Pages hold ten rows, so the next page number follows from the row count:
                    // with 20 rows loaded, 20 / 10 + 1 asks for page 3.
                    val page = adapter.itemCount / 10 + 1
                    when (position) {
                        0 -> {
                            presenter.load(page, position + 1, auctionSearch)
                        }

                        1 -> {
                            presenter.load(page, position + 1, productSearch)
                        }
                    }
                }, rvContent)


                adapter.setOnItemClickListener { adapter, _, index ->
                    if (isPublish) {
                        val item = adapter.getItem(index) as AuctionSearchResp
                        val bundle = Bundle()
                        // Rows from the auction tab open the form in edit type, and rows from the
                        // product tab open it in publish type. The item id travels as "infoId".
                        val type =
                            if (position == 0) {
                                PublishAuctionFragment.auctionEditType
                            } else {
                                PublishAuctionFragment.auctionPublishType
                            }

                        bundle.putLong("infoId", item.id)
                        bundle.putInt("infoType", type)
                        openFragment(getString(R.string.auction_product), PublishAuctionFragment::class.java, bundle, 0)
                    } else {
                        showShopDialog()
                    }
                }

                root.findViewById<Button>(R.id.btn_search).setOnClickListener {
                    val tvKey = root.findViewById<EditText>(R.id.et_search)

                    // A blank or whitespace-only entry becomes null, so searching with an empty
                    // box reloads the unfiltered first page.
                    var keyword: String? = tvKey.text.toString().trim()
                    keyword = if (TextUtils.isEmpty(keyword)) null else keyword
                    presenter.load(1, position + 1, keyword)


                    // Storing the keyword keeps later load-more pages on this tab filtered the
                    // same way as this first page.
                    when (position) {
                        0 -> {
                            auctionSearch = keyword
                        }

                        1 -> {
                            productSearch = keyword
                        }
                    }
                }

                // The same view is added to the container and returned as the page key, which is
                // why isViewFromObject can compare them directly.
                container.addView(root)
                return root

            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view == obj
            }

            override fun getCount(): Int {
                return titles.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return titles[position]
            }
        }
        tab.setupWithViewPager(vp)
    }

    override fun initData() {
        // Both tabs load their first unfiltered page up front: type 1 for auctions and type 2 for
        // products.
        presenter.load(1, 1, null)
        presenter.load(1, 2, null)
    }

    override fun onStart() {
        super.onStart()
        // -1 marks that no value is cached, and only then is store info requested. Any cached
        // value other than 1 leaves publishing off without asking again.
        val haveShop = UserPrefs.getInstance().getInt("haveShop", -1)
        if (haveShop != -1) {
            if (haveShop == 1) {
                isPublish = true
            }
        } else {
            presenter.getShopInfo()
        }
    }

    override fun load(data: RspSearchInfo<AuctionSearchResp>?, isMore: Boolean, type: Int) {
        // Type 1 maps to adapters[0] and type 2 to adapters[1], undoing the position + 1 used in
        // requests.
        val adapter = adapters[type - 1]
        if (data == null) {
            // A null response ends paging on that tab and leaves its current rows in place.
            adapter.loadMoreEnd()
            return
        }

        val dataList = data.result
        // Later pages are appended and the load-more footer is released. Page 1 replaces the whole
        // list, which is how a new search clears old rows.
        if (isMore) {
            adapter.addData(dataList)
            adapter.loadMoreComplete()
        } else {
            adapter.setNewData(dataList)
        }

        // A short page signals the end: 7 rows means no page follows. Exactly 10 rows keeps
        // load-more on, so a list of exactly 10 items ends only after the next request returns
        // fewer.
        if (dataList == null || dataList.size < 10) {
            adapter.loadMoreEnd()
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            tv_publish -> {
                if (isPublish) {
                    openFragment(getString(R.string.auction_product), PublishAuctionFragment::class.java, null, 0)
                } else {
                    showShopDialog()
                }
            }
        }
    }

    private fun showShopDialog() {
        SelectDialog(mActivity)
            .setTitleText("亲！必须完善店铺资料才能发布拍品哦")
            .setRightTextRes(R.string.perfect)
            .setLeftTextRes(R.string.cancel)
            .setRightListener(View.OnClickListener {
                openFragment(getString(R.string.shop_info), ShopInfoFragment::class.java)
            })
            .show()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK from a screen opened here is passed on to the host activity as its result,
        // and this activity is then finished.
        if (resultCode == Activity.RESULT_OK) {
            mActivity.setResult(resultCode)
            finishActivity()
        }
    }


    override fun getShopInfoSuccess(storeInformation: RspLoginResponse) {
        // Matches onStart: only type 1 allows publishing, and the presenter has already cached the
        // value for later starts.
        if (storeInformation.storeInformationType == 1) {
            isPublish = true
        }
    }
}
