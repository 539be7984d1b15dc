/*
 * Binds one news row: sets the article and a click presenter on the binding, loads the author
 * avatar and an optional cover with Glide, then flushes the bindings.
 */
package app.news.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.common.Callbacks
import app.ui.binding.NewsArticleItemBinding
import com.branelor.app.news.provider.domain.models.NewsArticle
import com.branelor.washington50.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import app.util.toPx

class NewsViewHolder(private val binding: NewsArticleItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(article: NewsArticle?, action: (NewsArticle) -> Unit) = with(binding) {
        setArticle(article)
        // A fresh Callbacks on each bind routes item events to the given action.
        setPresenter(Callbacks<NewsArticle>().apply {
            onItemChanged = action
        })

        Glide.with(root.context)
            .load(article?.author_avatar)
            .apply(RequestOptions.circleCropTransform())
            .error(R.drawable.ic_default_avatar)
            .into(authorAvatar)

        val coverImageUrl = article?.cover_image
        // Rows are recycled, so a blank URL must clear any earlier cover request and hide the
        // view, and a non-blank one must make the view visible again.
        if (coverImageUrl.isNullOrBlank()) {
            Glide.with(root.context).clear(ivNewsListItemCover)
            ivNewsListItemCover.visibility = View.GONE
        } else {
            ivNewsListItemCover.visibility = View.VISIBLE
            Glide.with(binding.root.context)
                .load(article?.cover_image)
                .transform(CenterCrop(), RoundedCorners(4.toPx()))
                .into(ivNewsListItemCover)
        }
        // Applies the binding values now, so the row measures with this article's data.
        executePendingBindings()
    }
}
