/*
 * Paged list adapter for news articles: it inflates a data-bound row per view holder, binds each
 * article with a click handler that navigates through the view model, and diffs pages by id for
 * identity and by equality for contents.
 */
package app.news.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.NewsArticleItemBinding
import com.branelor.app.news.provider.domain.models.NewsArticle
import com.branelor.washington50.R

class NewsAdapter(val newsViewModel: NewsViewModel) : PagedListAdapter<NewsArticle, NewsViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        // getItem may return null for a placeholder that is not loaded yet, so the holder takes a
        // nullable article.
        holder.bind(getItem(position), NewsArticleClickHandler(this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = DataBindingUtil.inflate<NewsArticleItemBinding>(layoutInflater, R.layout.news_list_item, parent, false)
        return NewsViewHolder(binding)
    }

    companion object {

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NewsArticle>() {
            override fun areItemsTheSame(oldItem: NewsArticle, newItem: NewsArticle) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: NewsArticle, newItem: NewsArticle) = oldItem == newItem
        }
    }
}
