/*
 * Holder keeping the row's ImageTextItemBinding for rebinding.
 */
package app.home.feed

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextItemBinding

class LiveFeedViewHolder(val binding: ImageTextItemBinding) : RecyclerView.ViewHolder(binding.root)
