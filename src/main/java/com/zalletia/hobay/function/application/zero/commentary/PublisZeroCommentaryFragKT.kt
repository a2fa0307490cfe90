/*
 * Runs a one-page product review for an order, with every step writing into the shared
 * publishBean. The arguments supply the order and seller ids, and the presenter's detail query
 * fills in the product fields. The user then sets a star score and text and picks images. Picked
 * images go through onActivityResult into the adapter, and uploadOncePicSuccess starts uploading
 * them. The menu action hands the adapter's images to the presenter, and publishing happens only
 * in uploadPicSuccess. On success the screen posts a bus event, opens the commentary page and
 * closes.
 */
package com.zalletia.hobay.function.application.zero.commentary

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RatingBar
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.bus.RxBus
import com.zalletia.hobay.data.request.zero.PublishZeroCommenBean
import com.zalletia.hobay.data.response.ProductImagesBean
import com.zalletia.hobay.data.response.commentary.AddCommentaryResponse
import com.zalletia.hobay.function.me.commentary.publish.PicSelectListener
import com.zalletia.hobay.function.me.commentary.publish.SelectImageAdapter
import com.zalletia.hobay.general.DIYItemDecoration
import com.zalletia.hobay.utils.ImagePickerUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.ImageLoader
import com.lzy.imagepicker.bean.ImageItem
import kotlinx.android.synthetic.main.frag_publish_zero_commentary.*

class PublisZeroCommentaryFragKT : BaseFragment(), CommonActivity.OnMenuRightClickListener, PublisZeroComContract.IView {

    // Filled in piece by piece: order and seller ids in initData, product fields in
    // queryDetailSuccess, the score in the rating listener, and the description and images at
    // publish time.
    private val publishBean = PublishZeroCommenBean()
    private val presenter = PublisZeroComPresenter(this)
    val adapter = SelectImageAdapter(5)

    companion object {
        @JvmStatic
        fun start(act: BaseActivity, orderId: Long, sellerUserId: Long) {
            // Non-positive order ids open nothing, so this entry point never passes such an id to
            // initData.
            if (orderId <= 0) {
                return
            }

            val bundle = Bundle()
            // These keys must match the ones initData reads back.
            bundle.putLong("infoId", orderId)
            bundle.putLong("args_tag_id", sellerUserId)
            act.openFragment(act.getString(R.string.comment), PublisZeroCommentaryFragKT::class.java, bundle)
        }
    }

    override fun configViews() {
        ratingBar.setOnRatingBarChangeListener(object : RatingBar.OnRatingBarChangeListener {

            override fun onRatingChanged(bar: RatingBar?, rating: Float, fromUser: Boolean) {
                // toInt truncates, so a half-star value such as 3.5 is stored and labelled as 3.
                val i = rating.toInt()
                publishBean.productScore = i
                when (i) {
                    // A score of 0 is pushed back to 1, and setting the bar fires this listener
                    // again with 1. As a result, productScore ends as 1, not 0.
                    0 -> bar!!.rating = 1f
                    // The labels run from worst at 1 to best at 5.
                    1 -> tv_commentary_result.text = "非常差"
                    2 -> tv_commentary_result.text = "差"
                    3 -> tv_commentary_result.text = "一般"
                    4 -> tv_commentary_result.text = "好"
                    5 -> tv_commentary_result.text = "非常好"
                }
            }
        })

        rv_publish_commentary.adapter = adapter
        rv_publish_commentary.addItemDecoration(DIYItemDecoration(0, getDp(5)))
        adapter.setPicSelectListener(object : PicSelectListener {
            override fun selectPic(selectCount: Int) {
                ImagePickerUtils.pickImageFromHost(self, selectCount, true)
            }
        })
    }

    override fun initData() {
        val args = arguments
        if (args != null) {
            // If the key is missing, the order id is -1, and that value is still queried and
            // stored.
            val orderId = args.getLong("infoId", -1L)
            publishBean.sellerUserId = args.getLong("args_tag_id", -1L)
            presenter.queryDetail(orderId)
            publishBean.orderId = orderId

        }
    }


    override fun getMenuRightTitle() = App.getInstance().getString(R.string.publish)

    override fun onMenuRightClick(item: View?) {
        // The text must be captured here because the publish request is sent later, from
        // uploadPicSuccess.
        publishBean.description = et_commentary.text.toString().trim()
        presenter.uploadImages(adapter.data, 307200, 0, true)
    }

    override fun queryDetailSuccess(data: List<AddCommentaryResponse>?) {
        // A null list leaves the product fields untouched. With several entries, the last one wins
        // for every field.
        data?.forEach {
            ImageLoader.loadImage(iv_product_img, it.imageUrl)
            tv_product_title.text = it.productName

            publishBean.productId = it.productId
            publishBean.productTitle = it.productName
            publishBean.productImageUrl = it.imageUrl
        }

    }

    override fun publishSuccess() {
        RxBus.getDefault().post(14, true)
        // productId is set only in queryDetailSuccess, so it keeps the bean's initial value if the
        // detail query never succeeded.
        PublishSuccessFragment.start(mBaseActivity, publishBean.productId)
        finishActivity()
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_publish_zero_commentary
    }


    override fun uploadOncePicSuccess() {
        // Uploads the next image that has no url yet, unless one is already in progress
        adapter.data.forEach {
            // Any item with uploading set stops the scan, so each call starts at most one upload.
            if (it.uploading) {
                return
            }
            // Only the first item with an empty uploadedUrl is uploaded. Items after it wait for a
            // later call.
            if (TextUtils.isEmpty(it.uploadedUrl) && !it.uploading) {
                presenter.uploadImage(it, 307200)
                return
            }
        }
    }

    override fun uploadPicSuccess(items: MutableList<ImageItem>?, tag: Int) {
        // A null list becomes an empty one, so the review is still published, only without images.
        // Otherwise each item's uploadedUrl becomes one image url, in list order.
        val images = items?.let {
            it.map {
                ProductImagesBean().apply {
                    this.imageUrl = it.uploadedUrl
                }
            }
        } ?: mutableListOf()


        publishBean.bargainProductEvaluationImages = images
        presenter.publish(publishBean)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1004 with non-null data is handled. Any other result leaves the adapter
        // unchanged.
        if (data != null && resultCode == 1004) {
            val images = data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
            adapter.addData(images)
            // Adds the picked items first so that the scan in uploadOncePicSuccess can find them
            // and start uploading.
            uploadOncePicSuccess()
        }
    }

}
