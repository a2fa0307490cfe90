/*
 * Drives a form for publishing or editing an auction item. It prefills the form from an auction or
 * product loaded by the presenter, and takes images, a category and a description back from child
 * screens through onActivityResult. submit validates the inputs, uploads the images and then sends
 * the request. publishReq is the shared request object that every path writes into: getAuctionInfo
 * replaces it, getProductSuccess fills it, and uploadPicSuccess sends it once both image uploads
 * have reported back.
 */
package com.zalletia.hobay.function.application.auction.publish

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.auction.PublishAuctionReq
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo
import com.zalletia.hobay.data.source.CategoryBean
import com.zalletia.hobay.dialog.select.TipDialog
import com.zalletia.hobay.function.publishproduct.ImageNumberListener
import com.zalletia.hobay.function.publishproduct.SelectImageAdapter
import com.zalletia.hobay.function.publishproduct.product.detail.ProductDetailFragment
import com.zalletia.hobay.function.publishproduct.producttype.PublishProductTypeFragment
import com.zalletia.hobay.utils.ImagePickerUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import com.lzy.imagepicker.bean.ImageItem
import kotlinx.android.synthetic.main.frag_publish_auction.*

class PublishAuctionFragment : BaseFragment(), View.OnClickListener, PublishAuctionContract.View,
    ImageNumberListener {

    // Values accepted in the infoType argument read by initData; each one picks which presenter
    // load runs.
    companion object {
        @JvmStatic
        val auctionEditType = 1
        @JvmStatic
        val auctionPublishType = 2
        @JvmStatic
        val productType = 3
    }

    // Request code shared by openDetailEdit and the matching branch in onActivityResult.
    private val detailRequestCode = 92
    // Maximum number of product images. selectPic subtracts the current count from it, so with 2
    // images already chosen the picker allows 3 more.
    private val selectImagesNumber = 5

    private val presenter = PublishAuctionPresenter()

    // Collects every form value. getAuctionInfo swaps in a whole new object, so fields set on the
    // old one before that call are not carried over.
    private var publishReq = PublishAuctionReq()
    // Starts true so that a submission without detail images waits only for the product upload.
    private var contentPicUploadSuccess = true

    // Tags passed to presenter.uploadImages and handed back to uploadPicSuccess, which uses them
    // to tell which list finished.
    private val uploadProductPicRequestCode = 17
    private val uploadDetailPicRequestCode = 18

    private var selectImageAdapter = SelectImageAdapter(
        selectImagesNumber, this, R.string.scroll_pic,
        R.layout.item_publish_auction_select_image
    )

    private var detailImages: java.util.ArrayList<ImageItem>? = null
    private var detailText: String? = null
    private var selectedCategory: CategoryBean? = null
    private var productImages: java.util.ArrayList<ImageItem>? = null
    // Set by the product-tag callback and cleared again once the request is sent, so every submit
    // needs a fresh product upload.
    private var productPicUploadSuccess = false
    // Filled only for auctionPublishType in initData; getAuctionInfo and uploadPicSuccess read it.
    private var auctionId : Long ?= null

    override fun bindRxPresenter(): PublishAuctionPresenter {
        return attachPresenter()
    }

    // Attaches this fragment as the presenter's view before returning the presenter;
    // bindRxPresenter relies on this for callbacks to reach the fragment.
    fun attachPresenter(): PublishAuctionPresenter {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        iv_add_pic.setOnClickListener(this)
        tv_auction_desc.setOnClickListener(this)
        tv_auction_class.setOnClickListener(this)
        auction_insured.setOnClickListener(this)
        btn_submit.setOnClickListener(this)

        TextFormatUtils.limitDecimalInput(et_auction_m_price)

        et_auction_extent.isLongClickable = false
        et_auction_insured.isLongClickable = false
        et_auction_price.isLongClickable = false

        val manager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        rv_select_image.layoutManager = manager
        rv_select_image.adapter = selectImageAdapter
    }

    override fun initData() {
        arguments?.let {
            // A missing argument reads as 0 from the Bundle, which matches no type, so nothing is
            // loaded.
            var type = it.getInt("infoType")
            val infoId = it.getLong("infoId")
            if (type == auctionEditType) {
                presenter.getAuction(infoId)
            } else if (type == auctionPublishType) {
                // Only this branch keeps the id, which getAuctionInfo later stamps onto the loaded
                // request.
                auctionId = infoId
                presenter.getAuction(infoId)
            } else if (type == productType) {
                presenter.getProduct(infoId)
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }

        if (v == iv_add_pic) {
            selectPic()
        } else if (v == tv_auction_desc) {
            openDetailEdit()
        } else if (v == tv_auction_class) {
            openProductTypeSelect()
        } else if (v == auction_insured) {
            TipDialog(activity).setConfirmTextRes(R.string.close).setTitleText("竞拍人如在得拍后72小时内不执行付\n款则扣除担保额，此金额的50%将赔\n付给您").show()
        } else if (v == btn_submit) {
            submit()
        }
    }

    /**
     * 跳转产品描述页面
     */
    private fun openDetailEdit() {
        val bundle = Bundle()
        bundle.putString("productEditContent", detailText)
        bundle.putSerializable("productEditPic", detailImages)
        openFragment("拍品描述", ProductDetailFragment::class.java, bundle, detailRequestCode)
    }

    private fun openProductTypeSelect() {
        val bundle = Bundle()
        bundle.putInt("selectTypeId", 1)
        bundle.putParcelable("productType", selectedCategory)
        openFragment(
            getString(R.string.product_type),
            PublishProductTypeFragment::class.java,
            bundle,
            66
        )
    }

    override fun selectPic() {
        var number = selectImagesNumber
        if (productImages != null) {
            number = selectImagesNumber - productImages!!.size
        }
        ImagePickerUtils.pickImageFromHost(self, number, true)
    }

    override fun showTitlePic() {
        iv_add_pic.visibility = View.VISIBLE
        rv_select_image.visibility = View.GONE
    }

    // Checks run in a fixed order and stop at the first failure with a toast: title, at least one
    // product image, a categoryId other than 0, a description text or at least one detail image,
    // and then the three required numbers.
    fun submit() {
        val priceStr = et_auction_price.text.toString().trim()
        val insuredStr = et_auction_insured.text.toString().trim()
        val extentStr = et_auction_extent.text.toString().trim()
        val normalPriceStr = et_auction_m_price.text.toString().trim()
        val titleStr = et_auction_title.text.toString().trim()

        if (TextUtils.isEmpty(titleStr)) {
            ToastUtils.showToast("请输入拍品的名称")
            return
        }

        if (productImages == null || productImages!!.size == 0) {
            ToastUtils.showToast("请选择拍品的图片")
            return
        }

        if (publishReq.categoryId == 0L) {
            ToastUtils.showToast("请选择拍品的分类")
            return
        }

        if (TextUtils.isEmpty(detailText)) {
            if (detailImages == null || detailImages!!.size == 0) {
                ToastUtils.showToast("请输入拍品的描述")
                return
            }
        }

        if (TextUtils.isEmpty(priceStr)) {
            ToastUtils.showToast("请输入起拍价")
            return
        }

        if (TextUtils.isEmpty(insuredStr)) {
            ToastUtils.showToast("请输入担保额")
            return
        }

        if (TextUtils.isEmpty(extentStr)) {
            ToastUtils.showToast("请输入加价幅度")
            return
        }

        try {

            var price = priceStr.toDouble()
            if (price < 0) {
                ToastUtils.showToast("起拍价必须不小于0")
                return
            }

            var securityPayment = insuredStr.toDouble()
            if (securityPayment < 0) {
                ToastUtils.showToast("担保额必须不小于0")
                return
            }

            var extent = extentStr.toDouble()
            if (extent < 1) {
                ToastUtils.showToast("加价幅度必须不小于1")
                return
            }

            publishReq.price = price
            publishReq.scope = extent
            publishReq.securityPayment = securityPayment
            // Cleared first so that an optional market price left blank, or one that was loaded
            // and then emptied, is not sent. A filled-in value must be above 0.
            publishReq.normalPrice = null

            if (!TextUtils.isEmpty(normalPriceStr)) {
                var normalPrice = normalPriceStr.toDouble()
                if (normalPrice <= 0) {
                    ToastUtils.showToast("市场价必须大于0")
                    return
                }

                publishReq.normalPrice = normalPrice
            }
        } catch (e: Exception) {
            ToastUtils.showToast("请输入正确的价格")
            return
        }

        publishReq.name = titleStr
        publishReq.description = detailText

        presenter.cancelRequests()

        contentPicUploadSuccess = true
        // Detail images are uploaded only when present. contentPicUploadSuccess goes false so that
        // uploadPicSuccess waits for both tags.
        if (detailImages != null && detailImages!!.size > 0) {
            contentPicUploadSuccess = false
            presenter.uploadImages(
                detailImages,
                300 * 1024,
                uploadDetailPicRequestCode,
                false
            )
        }

        presenter.uploadImages(
            productImages,
            300 * 1024,
            uploadProductPicRequestCode,
            false
        )
    }

    /**
     * 依次找到第一张还没有图片地址的图片并上传，先处理拍品图片，再处理描述图片
     */
    override fun uploadOncePicSuccess() {
        // Scans the product list first. An item with uploading set ends the whole method, and the
        // first item with an empty uploadedUrl is passed to presenter.uploadImage before returning,
        // so each call starts at most one upload. The detail list is reached only when every
        // product item has a non-empty uploadedUrl and none has uploading set.
        if (productImages != null && productImages!!.size > 0) {
            var index = 0
            while (true) {
                if (index < productImages!!.size) {
                    val it = productImages!![index]
                    if (it.uploading) {
                        return
                    } else {
                        if (TextUtils.isEmpty(it.uploadedUrl)) {
                            presenter.uploadImage(it, 300 * 1024)
                            return
                        }

                        index++
                        continue
                    }
                }
                break
            }
        }

        // Same rule for the detail list; when no item matches, the method does nothing.
        if (detailImages != null && detailImages!!.size > 0) {
            var index = 0
            while (true) {
                if (index < detailImages!!.size) {
                    val it = detailImages!![index]
                    if (it.uploading) {
                        return
                    } else {
                        if (TextUtils.isEmpty(it.uploadedUrl)) {
                            presenter.uploadImage(it, 300 * 1024)
                            return
                        }

                        index++
                    }
                } else {
                    break
                }
            }
        }
    }

    // Each tag stores its addresses from presenter.getImages in publishReq and sets its flag. The
    // request goes out only when both flags are true, in whichever order the two uploads finish.
    override fun uploadPicSuccess(items: MutableList<ImageItem>?, tag: Int) {
        if (tag == uploadDetailPicRequestCode) {
            publishReq.imgList = presenter.getImages(items)
            contentPicUploadSuccess = true
        }

        if (tag == uploadProductPicRequestCode) {
            publishReq.productImg = presenter.getImages(items)
            productPicUploadSuccess = true
        }

        if (productPicUploadSuccess && contentPicUploadSuccess) {
            if (auctionId == null) {
                presenter.publish(publishReq)
            } else {
                presenter.editAuction(publishReq)
            }

            // Only the product flag is reset, so a later detail callback on its own cannot send a
            // second request.
            productPicUploadSuccess = false
        }
    }

    // Sets RESULT_OK and finishes the host activity, then opens the success screen with the
    // returned id.
    override fun publishSuccess(id: Long) {
        activity.setResult(Activity.RESULT_OK)
        finishActivity()

        var bundle = Bundle()
        bundle.putLong("infoId", id)
        openFragment(
            getString(R.string.system_tips),
            PublishAuctionSuccessFragKT::class.java,
            bundle
        )
    }

    // Prefills the form from an existing product. The category id and name go straight into
    // publishReq, so the category check in submit passes, and each image URL becomes an ImageItem
    // with uploadedUrl set to it.
    override fun getProductSuccess(product: RspSingleProductInfo) {
        et_auction_title.setText(product.title)
        tv_auction_class.text = product.category.name
        detailText = product.description

        publishReq.categoryId = product.category.id
        publishReq.categoryName = product.category.name

        // Both lists are rebuilt from scratch, so images picked before the product loaded are
        // dropped.
        productImages = ArrayList()
        product.productImages?.let {
            for (image in product.productImages) {
                var item = ImageItem().apply {
                    uploadedUrl = image.imageUrl
                }
                productImages?.add(item)
            }
        }

        detailImages = ArrayList()
        product.productDetailImages?.let {
            for (image in product.productDetailImages) {
                var item = ImageItem().apply {
                    uploadedUrl = image.imageUrl
                }
                detailImages?.add(item)
            }
        }

        tv_auction_desc.setText(R.string.edit_complete)
        showSelectedImages()
    }

    // The loaded request becomes publishReq, and later edits and submit work on it. Its id is
    // overwritten with auctionId, which is null unless initData saw auctionPublishType.
    override fun getAuctionInfo(req: PublishAuctionReq) {
        req.id = auctionId;
        publishReq = req
        fillAuctionInfo(req)
    }

    private fun fillAuctionInfo(req: PublishAuctionReq) {
        et_auction_title.setText(req.name)
        et_auction_price.setText(TextFormatUtils.formatAmount(req.price))
        et_auction_insured.setText(TextFormatUtils.formatAmount(req.securityPayment))
        et_auction_extent.setText(TextFormatUtils.formatAmount(req.scope))
        tv_auction_class.text = req.categoryName

        // A null or 0 market price leaves the field empty, which matches submit rejecting values
        // at or below 0.
        if (req.normalPrice != null && req.normalPrice!! > 0) {
            et_auction_m_price.setText(TextFormatUtils.formatAmount(req.normalPrice))
        }

        detailText = req.description
        val productImgs = req.productImg

        productImages = ArrayList()
        if (productImgs != null) {
            for (image in productImgs) {
                var item = ImageItem().apply {
                    uploadedUrl = image
                }
                productImages?.add(item)
            }
        }

        detailImages = ArrayList()
        val images = req.imgList
        if (images != null) {
            for (image in images) {
                var item = ImageItem().apply {
                    uploadedUrl = image
                }
                detailImages?.add(item)
            }
        }

        tv_auction_desc.setText(R.string.edit_complete)
        showSelectedImages()
    }

    // Runs only when data is non-null; a child screen that returns no data leaves everything
    // unchanged.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        data?.let {
            // Picked images are appended to any existing product images. uploadOncePicSuccess then
            // hands the first entry with an empty uploadedUrl to the presenter.
            if (resultCode == 1004 && requestCode == 251) {
                val addImages = data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>

                if (productImages == null) {
                    productImages = addImages
                } else {
                    productImages!!.addAll(addImages)
                }

                uploadOncePicSuccess()
                showSelectedImages()
            }

            // Matches the code 66 used by openProductTypeSelect. A null result keeps the previous
            // selection.
            if (requestCode == 66) {
                selectedCategory = it.getParcelableExtra("productType")
                if (selectedCategory != null) {
                    tv_auction_class.text = selectedCategory!!.name
                    publishReq.categoryId = selectedCategory!!.id
                    publishReq.categoryName = selectedCategory!!.name
                }
            }

            // Text and images are both replaced, and either may come back null; submit then
            // requires at least one of them.
            if (requestCode == detailRequestCode) {
                detailText = it.getStringExtra("productEditContent")
                detailImages = it.getSerializableExtra("productEditPic") as ArrayList<ImageItem>?

                tv_auction_desc.setText(R.string.edit_complete)
                uploadOncePicSuccess()
            }
        }
    }

    // Hides the add button and shows the list even when productImages is empty; clearPic reverses
    // this.
    private fun showSelectedImages() {
        selectImageAdapter.setImages(productImages)

        iv_add_pic.visibility = View.INVISIBLE
        rv_select_image.visibility = View.VISIBLE
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_publish_auction
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
