/*
 * Shows paged FeedItem objects as two row kinds, live feed and news, and turns row clicks into
 * navigation actions sent to the view model. getItemViewType returns a layout resource id, which
 * onCreateViewHolder uses both as the type key and as the layout to inflate. onBindViewHolder then
 * casts each item to match its holder. The diff callback matches rows by baseId and compares their
 * contents with equals.
 */
package app.feed.combined.presenter.di

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.home.combined.feed.model.FeedItem
import app.news.list.NewsViewHolder
import app.list.viewmodel.LiveFeedListAdapter.LiveFeedViewHolder
import app.live_feed.model.data.LiveFeed
import com.branelor.app.news.provider.domain.models.NewsArticle
import com.branelor.washington50.R

/**
 * Presents a paged list of feed items and handles their click events.
 */
class CombinedFeedAdapter(
  private val viewModel: CombinedFeedViewModel,
) : androidx.paging.PagedListAdapter<FeedItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

  override fun getItemViewType(position: Int): Int {
    val item = getItem(position)
    // A null item, as paging can return for an unloaded row, is not a LiveFeed, so it gets the
    // news layout.
    return if (item is LiveFeed) R.layout.live_feed_list_item else R.layout.news_list_item
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The casts below rely on getItemViewType having picked the holder from this same item; null
    // items are skipped, so those rows stay unbound.
    when (holder) {
      is LiveFeedViewHolder -> getItem(position)?.let { feed ->
        holder.bind(feed as LiveFeed) { images, index ->
          viewModel.navigate(GalleryNavAction(images, index))
        }
      }
      is NewsViewHolder -> getItem(position)?.let { feed ->
        holder.bind(feed as NewsArticle) { article ->
          viewModel.navigate(NewsDetailsNavAction(article))
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      // Live feed rows inflate a plain view, while news rows go through data binding.
      R.layout.live_feed_list_item -> LiveFeedViewHolder(
        LayoutInflater.from(parent.context).inflate(viewType, parent, false)
      )
      else -> NewsViewHolder(
        DataBindingUtil.inflate(
          LayoutInflater.from(parent.context),
          viewType,
          parent,
          false
        )
      )
    }
  }

  companion object {

    /**
     * A callback which compares the base id and the contents of each feed item.
     */
    private val DIFF_CALLBACK = FeedDiffCallback()
  }

  private class FeedDiffCallback : DiffUtil.ItemCallback<FeedItem>() {

    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem) : Boolean {
      // Rows with equal baseId count as one item, so every item left at the default baseId of 0
      // matches every other.
      return oldItem.baseId == newItem.baseId
    }

    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem) : Boolean {
      return oldItem == newItem
    }
  }
}
