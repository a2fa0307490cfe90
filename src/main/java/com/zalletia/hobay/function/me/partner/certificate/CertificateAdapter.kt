/*
 * The certificates found by the certificate search, one image per row; a tap on a row is handled
 * by the screen, which opens all of them in the photo viewer.
 */
package com.zalletia.hobay.function.me.partner.certificate

import android.widget.ImageView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.me.partner.CertificateResponse
import com.zalletia.hobay.utils.image.ImageLoader

class CertificateAdapter : RVAdapter<CertificateResponse, VH>(R.layout.account_item_certificate) {

    override fun convert(helper: VH, item: CertificateResponse) {
        ImageLoader.load(helper.getView<ImageView>(R.id.iv_certificate), item.certifiUrl)
    }
}
