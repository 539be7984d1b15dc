/*
 * RecyclerView adapter showing one image per string in listOfImages: it inflates gallery_item into
 * a GalleryViewHolder and loads each entry through Glide as a bitmap into a GalleryImageTarget,
 * which sets padding by orientation.
 */
package app.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ZoomImageBaseBinding
import app.main.glide.GlideRequests
import com.branelor.washington50.R

class GalleryAdapter constructor (private val listOfImages: Array<String>, private val glideRequests: GlideRequests) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The cast holds because onCreateViewHolder only ever creates GalleryViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Unit = (holder as GalleryViewHolder).run {
        glideRequests.asBitmap().load(listOfImages[position]).into(GalleryImageTarget(this, holder.binding.imageView))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = DataBindingUtil.inflate<ZoomImageBaseBinding>(LayoutInflater.from(parent.context), R.layout.gallery_item, parent, false).run { GalleryViewHolder(this) }

    override fun getItemCount(): Int = listOfImages.size
}
