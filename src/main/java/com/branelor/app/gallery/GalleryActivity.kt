/*
 * Shows a full-screen pager of the images passed in the navigation arguments. It opens at the
 * argument position and keeps a one-based "current of total" counter in step with the page; the
 * close button finishes the activity.
 */
package com.branelor.app.gallery

import androidx.navigation.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.GalleryBaseBinding
import app.mobile.core.common.activity.BaseBindingActivity
import app.mobile.core.common.glide.GlideApp
import app.gallery.GalleryAdapter
import app.mobile.core.gallery.GalleryArgs
import com.branelor.washington50.R

class GalleryActivity : BaseBindingActivity<GalleryBaseBinding>() {

    private val args by navArgs<GalleryArgs>()

    override fun getLayoutId(): Int = R.layout.gallery_activity

    override fun setupViews() {
        binding.vpGalleryActivity.adapter = GalleryAdapter(
            args.images,
            GlideApp.with(this)
        )
        val pagerCallback = object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.tvGalleryCounter.text = getString(R.string.counter_images,
                    position + 1, args.images.size)
            }
        }
        // The callback is registered before the jump to the start page, so a page change caused by
        // setCurrentItem reaches it. Position 0 of 3 images puts 1 and 3 into the counter string.
        binding.vpGalleryActivity.registerOnPageChangeCallback(pagerCallback)
        binding.vpGalleryActivity.setCurrentItem(args.position, false)
        binding.closeButton.setOnClickListener { finish() }
    }
}
