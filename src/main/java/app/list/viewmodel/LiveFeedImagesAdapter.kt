/*
 * Shows each LiveFeedImage as a full-size ImageView loaded through Glide with center crop and
 * rounded corners. On a tap, it hands the callback the whole list of URLs plus the tapped index.
 * onCreateViewHolder builds a bare ImageView without inflating a layout, and onBindViewHolder
 * depends on that when it casts the item view back to ImageView.
 */
package app.list.viewmodel

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.main.common.Callbacks
import app.live_feed.model.data.LiveFeedImage
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class LiveFeedImagesAdapter constructor(
    val context: Context,
    val images: List<LiveFeedImage>,
    val clickFunction: Callbacks<Array<String>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The item view itself is the ImageView.
     */
    class ImageViewHolder(imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.let { view ->
            view as ImageView
            view.contentDescription = images[position].alt_text
            Glide.with(this.context).load(images[position].url)
                .transform(CenterCrop(), RoundedCorners(16))
                .into(view)
            // The URL array is rebuilt from images on every tap, so its order matches adapter
            // positions and the passed position indexes straight into it.
            view.setOnClickListener { clickFunction.onPositionChanged(images.map { it.url }.toTypedArray(), position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
        }.let { view -> ImageViewHolder(view) }
}
