/*
 * Moves the banner progress bar to the selected ViewPager2 page, counting pages from one.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.widget.ProgressBar
import androidx.viewpager2.widget.ViewPager2

class BannerPageCallback(private val pb_banner: ProgressBar) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Position 0 gives progress 1, so with max set to the banner count the last page fills the
        // bar.
        pb_banner.progress = position + 1
    }
}
