/*
 * ImageView extensions over ImageLoader: load shows a head image with the default header as
 * placeholder, loadImage a product image, loadWithPlaceholder any image with the given
 * placeholder (0 for none), and reloadImage loads an image again, as loadImage, after its
 * address changed.
 */
package com.zalletia.hobay.utils.image

import android.widget.ImageView

fun ImageView.load(url: String?) {
    ImageLoader.load(this, url)
}

fun ImageView.loadImage(url: String?) {
    ImageLoader.loadImage(this, url)
}

fun ImageView.loadWithPlaceholder(url: String?, placeholder: Int) {
    ImageLoader.loadWithPlaceholder(this, url, placeholder)
}

fun ImageView.reloadImage(url: String?) {
    ImageLoader.loadImage(this, url)
}
