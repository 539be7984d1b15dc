/*
 * Holder keeping the row's NewsArticleBinding so bind code can update it.
 */
package app.home.feed

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NewsArticleBinding

class NewsArticleViewHolder(val binding: NewsArticleBinding) : RecyclerView.ViewHolder(binding.root)
