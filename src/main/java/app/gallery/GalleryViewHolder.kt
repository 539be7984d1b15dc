/*
 * ViewHolder that keeps the gallery item's binding so targets can reach its image view.
 */
package app.gallery

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ZoomImageBaseBinding

class GalleryViewHolder constructor(var binding: ZoomImageBaseBinding) :
    RecyclerView.ViewHolder(binding.root)
