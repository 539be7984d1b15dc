/*
 * Glide bitmap target that styles each gallery image by its shape. Portrait bitmaps, taller than
 * wide, get the portrait padding and are wrapped in a RoundedBitmapDrawable with the portrait
 * corner radius; all others, squares included, get the landscape padding and are shown unrounded.
 * A null bitmap leaves the view unchanged.
 */
package app.gallery

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.branelor.washington50.R

class GalleryImageTarget constructor(val holder: GalleryViewHolder, imageView: ImageView?) :
    BitmapImageViewTarget(
        imageView
    ) {

    override fun setResource(bitmap: Bitmap?) {
        bitmap?.let {
            // A 600x800 bitmap takes this branch; 800x800 and 800x600 go to the else branch.
            if (bitmap.height > bitmap.width) {
                // Logic to handle portrait images

                val portraitPadding = holder.binding.root.resources.getDimensionPixelSize(
                    R.dimen.portrait_gallery_image_padding
                )
                val portraitCornerRadius =
                    holder.binding.root.resources.getDimension(R.dimen.portrait_gallery_image_rounded_corners)
                // Both branches set padding, so a recycled item view never keeps the padding from
                // a previous image of the other shape.
                holder.binding.imageView.setPadding(
                    portraitPadding,
                    portraitPadding,
                    portraitPadding,
                    portraitPadding
                )

                val roundedDrawable =
                    RoundedBitmapDrawableFactory.create(holder.binding.root.resources, it)
                roundedDrawable.cornerRadius = portraitCornerRadius
                holder.binding.imageView.setImageDrawable(roundedDrawable)
            } else {
                // Logic to handle landscape/square images

                val landscapePadding = holder.binding.root.resources.getDimensionPixelSize(
                    R.dimen.landscape_gallery_image_padding
                )
                holder.binding.imageView.setPadding(
                    landscapePadding,
                    landscapePadding,
                    landscapePadding,
                    landscapePadding
                )
                holder.binding.imageView.setImageBitmap(it)
            }
        }
    }
}
