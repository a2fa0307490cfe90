/*
 * Loads the profile screen's data from several API services and hands each result to the view, and
 * builds QR code bitmaps for the user. refresh starts every load at once with no ordering between
 * them. getUserDetail also stores its response in userInfo and in UserInfoUtils, and
 * createReceiptQr later reads these to choose the avatar. createReceiptQr loads that avatar with
 * Glide and passes it to qr, which encodes the user id and its encrypted form with the avatar
 * embedded. The encoding runs on the io scheduler, and qr delivers the bitmap on the main thread.
 */
package com.zalletia.hobay.function.main.me2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter.DataListener
import com.zalletia.hobay.base.presenter.QRPresenterKT
import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.data.response.main.me.MeUserDetailResp
import com.zalletia.hobay.data.response.me.OrderStatisticsResp
import com.zalletia.hobay.data.response.me.StatisticsResp
import com.zalletia.hobay.data.response.me.assets.MyAssets
import com.zalletia.hobay.data.response.me.partner.PartnerTypeRsp
import com.zalletia.hobay.data.source.WantBean
import com.zalletia.hobay.function.application.gift.contact.ContactFragment
import com.zalletia.hobay.utils.CryptoUtils
import com.zalletia.hobay.utils.QrCodeUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserInfoUtils
import com.zalletia.hobay.utils.dp
import com.zalletia.hobay.utils.image.ImageLoader
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class Me2Presenter(v: Me2Contract.IView) : QRPresenterKT<Me2Contract.IView>(v), Me2Contract.Presenter {


    /**
     * Holds the last user detail response, which getUserDetail sets, even to null. createReceiptQr
     * reads it to pick the avatar.
     */
    private var userInfo: MeUserDetailResp? = null


    /**
     * Each load is independent and may finish in any order, so no view callback may rely on
     * another having run first.
     */
    fun refresh(showDialog: Boolean = true) {
        getUserDetail(showDialog)
        getMyAssets(showDialog)
        getWant(showDialog)
        getTotal(showDialog)
        getOrderTotal(showDialog)
        queryMineNotify(showDialog)
        queryUser(showDialog)

    }

    private fun queryUser(showDialog: Boolean = true) {
        newNetDeal(thirdNetApiService.checkUserCrmRole(), RequestConfig(object : DataListener<Int> {
            override fun onSuccess(data: Int?) {
                // The cast is nullable, so a null body reaches the view as null instead of
                // throwing.
                view.setUserCrmRole(data as Int?)
            }
        }, false))
    }


    fun getUserDetail(showDialog: Boolean = true) {
        request(apiService.userDetail, object : DataListener<MeUserDetailResp> {
            override fun onSuccess(data: MeUserDetailResp?) {
                val userInfo = data as MeUserDetailResp?
                val uP = UserInfoUtils.getInstance()
                // This is set before the null check, so a null response clears the cached detail
                // and createReceiptQr falls back to UserInfoUtils.
                this@Me2Presenter.userInfo = userInfo
                userInfo?.let {
                    // The phone is saved only when it is non-empty, so a blank phone keeps the one
                    // already stored.
                    if (!TextUtils.isEmpty(it.phone))
                        uP.setUserPhone(it.phone)
                    uP.saveAvatarAndNick(it.headImage, it.nickName)
                    uP.setSurname(it.surname)
                    uP.saveCity(it.city, it.province)
                    view.setUserDetail(it)
                }
            }
        }, showDialog)
    }

    fun getMyAssets(showDialog: Boolean = true) {
        request(apiService.myAssets, object : DataListener<MyAssets> {
            override fun onSuccess(data: MyAssets?) {
                // Unlike the other loads, this one never passes a null result to the view.
                data?.let { view.setMyAssets(it as MyAssets) }
            }
        }, showDialog)
    }


    fun getWant(showDialog: Boolean = true) {
        request(secondApiService.mySelectCategories, object : DataListener<List<WantBean>> {
            override fun onSuccess(data: List<WantBean>?) {
                val want = data as MutableList<WantBean>?
                view.setWant(want)
            }
        }, showDialog)
    }


    fun getTotal(showDialog: Boolean = true) {
        request(apiService.myPageData, object : DataListener<StatisticsResp> {
            override fun onSuccess(data: StatisticsResp?) {
                view.setTotal(data as StatisticsResp?)
            }
        }, showDialog)
    }


    fun getOrderTotal(showDialog: Boolean = true) {
        request(apiService.orderCount, object : DataListener<OrderStatisticsResp> {
            override fun onSuccess(data: OrderStatisticsResp?) {
                val statisticsResp = data as OrderStatisticsResp?
                view.setOrderTotal(statisticsResp)

            }
        }, showDialog)
    }


    /**
     * This call is not part of refresh, and it always requests with the dialog flag set to true.
     */
    fun queryPartner() {
        request(apiService.harmonyState, object : DataListener<PartnerTypeRsp> {
            override fun onSuccess(data: PartnerTypeRsp?) {
                val rsp = data as PartnerTypeRsp?
                view.queryPartner(rsp)
            }
        }, true)
    }


    fun queryMineNotify(showDialog: Boolean = true) {
        request(apiService.taskFinishStatus, object : DataListener<Int> {
            override fun onSuccess(data: Int?) {
                view.queryNewTaskComplete(data as Int?)
            }
        }, showDialog)
    }


    fun saveFile(view: View) {
        savePicOrCheckPermissions(view)
    }


    fun createPersonQr(onNext: Consumer<Bitmap>) {
        // The QR code of the share URL, sized 150.dp, is built inside the map step and handed to
        // onNext through subscribe3.
        subscribe3(Flowable.just(ContactFragment.getShareUrl()).map { QrCodeUtils.createQrCode(it, 150.dp) }, onNext)
    }

    fun createInvite(headImg: String?) {
        createInviteQr(headImg)
    }

    fun createReceiptQr(fragment: Fragment, success: (Bitmap) -> Unit) {
        // A stored userInfo takes priority even when its headImage is null, and then qr falls back
        // to the default header. UserInfoUtils.avatar is read only while no response has been
        // stored.
        val image = if (userInfo != null) userInfo?.headImage else UserInfoUtils.getInstance().avatar
        if (TextUtils.isEmpty(image))
            qr(null, success)
        else {
            // DiskCacheStrategy.DATA caches the fetched source data on disk, so a later call can
            // decode the avatar without downloading it again.
            Glide.with(fragment).load(ImageLoader.getImageUrl(image)).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).listener(object : RequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    qr(null, success)
                    // Returning false leaves Glide's normal failure handling in place, while qr is
                    // still called with null, so a code with the default header is produced
                    // anyway.
                    return false
                }
            }).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // When the load succeeds, the loaded drawable is the image embedded in the
                    // code.
                    qr(resource, success)
                }
            })
        }
    }

    private fun qr(resource: Drawable?, success: (Bitmap) -> Unit) {
        // The progress is shown on the calling thread, and both the success path and the error
        // path hide it again.
        view.showProgress(App.getInstance().getString(R.string.please_wait))

        // RxJava 2 rejects null items, so just is given a non-null value. The map ignores the item
        // it receives and reads the captured resource instead.
        addDisposable(Observable.just(resource ?: "")
                .map(object : Function<Any, Bitmap> {
                    override fun apply(it: Any): Bitmap {
                        val bitmap = if (resource == null)
                            BitmapFactory.decodeResource(App.getInstance().resources, R.drawable.ic_default_header)
                        else
                            drawableToBitmap(resource)
                        // Any exception here, including the one getSecret throws, goes to the
                        // error consumer, which shows a toast and hides the progress.
                        return QrCodeUtils.encodeQrCode(getSecret(), 140.dp, Color.BLACK, Color.WHITE, bitmap)
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<Bitmap> { t ->
                    view.hideProgress()
                    // The callback runs on the main thread, after the progress has been hidden.
                    success(t)
                }, Consumer<Throwable> { t ->
                    ToastUtils.showToast("请求异常,请重试")
                    t.printStackTrace()
                    view.hideProgress()
                }))
    }

    private fun getSecret(): String {
        val userId = UserInfoUtils.getInstance().userId
        val encodeStr = userId.toString() + ""
        // The user id is encrypted with the stored secretKey. An empty result throws, so no QR
        // code is made.
        val secretStr = CryptoUtils.encrypt(encodeStr, UserInfoUtils.getInstance().secretKey)
        if (TextUtils.isEmpty(secretStr)) throw Exception("请重试")
        // The payload is the id, an underscore, the cipher text and then type=1. For example, user
        // 42 gives "42_" + encrypt("42", secretKey) + "type=1".
        return "${userId}_${secretStr}type=1"
    }

    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        // 取 drawable 的长宽
        val w = drawable.intrinsicWidth
        // The bitmap takes the drawable's intrinsic size, so the embedded image keeps those
        // dimensions.
        val h = drawable.intrinsicHeight
        // 取 drawable 的颜色格式
        val config = if (drawable.opacity != PixelFormat.OPAQUE)
            // Drawables that are not opaque need ARGB_8888 to keep their alpha. Opaque ones use
            // RGB_565, which takes two bytes per pixel instead of four.
            Bitmap.Config.ARGB_8888
        else
            Bitmap.Config.RGB_565
        // 建立对应 bitmap
        val bitmap = Bitmap.createBitmap(w, h, config)
        // 建立对应 bitmap 的画布
        val canvas = Canvas(bitmap)
        // Without these bounds, draw would paint into whatever bounds the drawable had before, not
        // across the whole bitmap.
        drawable.setBounds(0, 0, w, h)
        // 把 drawable 内容画到画布中
        drawable.draw(canvas)
        // The caller owns the returned bitmap, and this method keeps no reference to it.
        return bitmap
    }

}
