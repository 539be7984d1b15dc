/*
 * Paged adapter that binds each LiveFeed to an inflated live_feed_list_item through its data
 * binding and sends image taps to gallery navigation. onBindViewHolder gives bind a lambda that
 * wraps the tapped URLs and index in ActionLiveFeedFragmentToLiveFeedGalleryActivity and passes it
 * to the view model's navigate. DiffUtil matches items by id and compares their contents with
 * data-class equality.
 */
package app.list.viewmodel

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import app.main.common.Callbacks
import app.ui.binding.LiveFeedBinding
import app.live_feed.model.data.LiveFeed
import com.branelor.washington50.R
import app.util.toPx

class LiveFeedListAdapter constructor(
    private val viewModel: StaffMemberViewModel
) : PagedListAdapter<LiveFeed, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<LiveFeed>() {
            override fun areContentsTheSame(oldItem: LiveFeed, newItem: LiveFeed): Boolean = oldItem == newItem
            override fun areItemsTheSame(oldItem: LiveFeed, newItem: LiveFeed): Boolean = oldItem.id == newItem.id
        }
    }

    class LiveFeedViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {
        val binding = LiveFeedBinding.bind(parent)

        init {
            // The page margin is set once, when the holder is created, rather than on every bind.
            binding.vpLiveFeedListItemImages.setPageTransformer(
                MarginPageTransformer(12.toPx())
            )
        }

        fun bind(item: LiveFeed, action: (Array<String>, Int) -> Unit) {
            binding.item = item
            // A new Callbacks is made on every bind, so a recycled holder's taps reach the current
            // item's action rather than an earlier item's.
            binding.callbacks = Callbacks<Array<String>>().apply { onPositionChanged = action }

            // With no images, the height is left untouched, so a recycled holder keeps the height
            // it was given for its previous item.
            if (item.live_feed_images.isNotEmpty()) {
                val image = item.live_feed_images.first()
                // Scales the first image to screen width; for example, 1080 px wide at 400x300
                // gives 810, then clamped to between 160.toPx() and 400.toPx().
                val height = (Resources.getSystem().displayMetrics.widthPixels / image.width.toFloat() * image.height.toFloat())
                    .toInt()
                    .run {
                        // A zero width with a nonzero height gives an infinite float; toInt turns
                        // that into Int.MAX_VALUE, which is clamped to 400.toPx(). Zero for both
                        // gives NaN, which becomes 0 and is raised to 160.toPx().
                        when {
                            this@run > 400.toPx() -> 400.toPx()
                            this@run < 160.toPx() -> 160.toPx()
                            else -> this@run
                        }
                    }
                binding.vpLiveFeedListItemImages.layoutParams =
                    ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LiveFeedViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.live_feed_list_item,
                parent,
                false
            )
        )

    /**
     * A null item, such as an unloaded placeholder, is skipped, and the holder keeps whatever it
     * was last bound to.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LiveFeedViewHolder).let { viewHolder ->
            getItem(position)?.let { item ->
                viewHolder.bind(item) { images, pos ->
                    viewModel.navigate(ActionLiveFeedFragmentToLiveFeedGalleryActivity(images, pos))
                }
            }
        }
    }

}
