/*
 * Builds and fills the header of a haggle product detail screen, covering the image pager with its
 * page indicator, title, price, shop, address and comment count. Click handlers read the
 * presenter's productInfo at the moment of the click, so the shop, navigation and dialog actions
 * depend on that product being loaded. setData, by contrast, only paints the views from the detail
 * it is given. The pager adapter and the service dialog are created lazily. Callers place itemView
 * in their layout and call setData and initCommentNum once data arrives.
 */
package com.zalletia.hobay.function.application.zero.haggle

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.amap.api.maps2d.model.LatLng
import com.zalletia.hobay.R
import com.zalletia.hobay.base.OnItemClickListener
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.ProductImagesBean
import com.zalletia.hobay.data.response.zero.RspHaggleProductDetail
import com.zalletia.hobay.function.home.productdetail2.NavigationActivity
import com.zalletia.hobay.function.home.productdetail2.ProductImagePagerAdapter
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity
import com.zalletia.hobay.function.shop2.ShopHomeAct
import com.zalletia.hobay.utils.RapidClickGuard
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import kotlinx.android.synthetic.main.item_haggle_product_detail_header.view.*

class HaggleProductDetailHeader(val parent: ViewGroup, act: BaseActivity, val presenter: HaggleProductDetailPresenter) {

    // Inflated against parent to get layout params but not attached, since attachToRoot is false,
    // so the owner must add itemView itself.
    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_haggle_product_detail_header, parent, false)

    private val clickListener = View.OnClickListener click@{
        // Drops clicks that RapidClickGuard flags as too quick, before any branch runs.
        if (RapidClickGuard.getInstance().isRapidClick) {
            return@click
        }

        when (it.id) {
            R.id.ll_shop -> {
                // The shop page needs the seller's userId from the presenter's loaded product.
                // Without it, a retry toast is shown instead.
                val shopId = presenter.productInfo?.userId
                if (shopId == null) {
                    ToastUtils.showToast("获取数据出错， 请重试")
                    return@click
                }

                ShopHomeAct.start(act, shopId)
            }

            // service description dialog; a missing product counts as category 1
            R.id.iv_red_more -> {
                val firstCategory = presenter.productInfo?.firstCategory ?: 1
                if (firstCategory == 2) {
                    dialog2.showEntity()
                } else {
                    dialog2.showCircle()
                }
            }

            //导航
            R.id.tv_address -> {
                val info = presenter.productInfo
                val firstCategory = info?.firstCategory
                // Navigation opens only for category 2 products, matching setData, which shows
                // tv_address only for that category. The coordinates come from the product's lat
                // and lon.
                if (info == null || firstCategory != 2) {
                    return@click
                }
                NavigationActivity.start(act, LatLng(info.lat, info.lon), info.shopName, info.addressDetails)
            }
        }
    }

    // Lazy holder that the getter below forces. init forces it straight away, so the adapter
    // exists before any data arrives.
    private val pagerAdapterHolder = lazy {
        ProductImagePagerAdapter(null)
    }

    private val pagerAdapter2: ProductImagePagerAdapter
        get() {
            return pagerAdapterHolder.value
        }

    // The dialog is built only on the first iv_red_more click.
    private val dialogHolder = lazy {
        ServiceDesDialog(parent.context)
    }

    private val dialog2: ServiceDesDialog
        get() {
            return dialogHolder.value
        }

    init {
        listOf(itemView.iv_red_more, itemView.ll_shop, itemView.tv_address).forEach {
            it.setOnClickListener(clickListener)
        }
        pagerAdapter2.setItemClickListener(object : OnItemClickListener<ProductImagesBean> {
            override fun onItemClick(data: ProductImagesBean?, view: View?, position: Int) {
                // Tapping an image opens the full-screen viewer at the tapped position with every
                // image URL held by the adapter. Nothing happens when the adapter holds no images.
                val list = pagerAdapter2.images
                if (list.isNullOrEmpty()) {
                    return
                }

                val urls = list.map { it.imageUrl }
                LookPhotoActivity.start(act, position, *urls.toTypedArray())
            }
        })
        with(itemView.img_pager) {
            adapter = pagerAdapter2
        }
        itemView.img_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(selected: Int) {
                // The indicator is 1-based: selecting index 0 of 5 images formats look_number with
                // 1 and 5.
                itemView.tv_indicator.text = parent.context.getString(com.zalletia.hobay.R.string.look_number, selected + 1, pagerAdapter2.count)
            }
        })

        // Requested during construction, before setData supplies any images.
        itemView.img_pager.setCurrentItem(1, false)
    }


    fun setData(detail: RspHaggleProductDetail?) {
        if (detail == null) {
            return
        }


        // A null imgUrl becomes an empty list, so the adapter is handed an empty list and the
        // indicator shows 0 of 0.
        val images = detail.imgUrl?.map {
            ProductImagesBean(it)
        } ?: emptyList()
        pagerAdapter2.setImages(images)
        if (images.isNotEmpty()) {
            itemView.tv_indicator.text = parent.context.getString(R.string.look_number, 1, images.size)
        } else {
            itemView.tv_indicator.text = parent.context.getString(com.zalletia.hobay.R.string.look_number, 0, 0)
        }

        itemView.tv_title.text = detail.title
        TextFormatUtils.setFormattedAmount(detail.price, itemView.tv_price)

        itemView.tv_shop_name.text = detail.shopName
        ImageLoader.loadCompany(itemView.iv_shop_logo, detail.shopLogo)

        if (detail.firstCategory == 2) {
            setGone(false, itemView.tv_address)
            val province = detail.province ?: ""
            val city = detail.city ?: ""
            // The province is written once when it equals the city: province A with city A gives
            // A, and province A with city B gives AB. The area and addressDetails follow, with
            // nulls treated as empty.
            val ss = if (TextUtils.equals(province, city)) province else province + city
            itemView.tv_address.text = ss + (detail.area ?: "") + (detail.addressDetails ?: "")
        } else {
            setGone(true, itemView.tv_address)
        }

        // Category 2 products get the circle icon. Every other category, including null, gets the
        // default icon.
        if (detail.firstCategory == 2) {
            itemView.iv_icon.setImageResource(R.drawable.ic_haggle_product_detail_icon_circle)
        } else {
            itemView.iv_icon.setImageResource(R.drawable.ic_haggle_product_detail_icon)
        }

    }

    fun initCommentNum(count: Int) {
        // Counts of zero or below display as 0 and pass false to setGone for v_comment_bottom.
        // Positive counts display as they are and pass true, the reverse of the zero case.
        if (count <= 0) {
            itemView.tv_comment_num.text = parent.context.getString(R.string.comments_total_number, 0)
            setGone(false, itemView.v_comment_bottom)
        } else {
            itemView.tv_comment_num.text = parent.context.getString(R.string.comments_total_number, count)
            setGone(true, itemView.v_comment_bottom)
        }
    }
}
