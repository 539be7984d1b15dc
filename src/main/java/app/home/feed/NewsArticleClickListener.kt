/*
 * Builds a NewsArticle from the feed item's fields and asks the home view model to navigate with
 * that action.
 */
package app.home.feed

import android.view.View
import app.feed.model.CombinedFeed
import com.branelor.app.news.provider.domain.models.NewsArticle

/**
 * Opens the tapped home article in the news detail sheet.
 */
class NewsArticleClickListener(
    private val homeViewModel: CombinedFeedViewModel,
    private val feed: CombinedFeed
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Arguments are positional, so their order must follow NewsArticle's constructor; two
        // same-typed fields swapped here would still compile and show the wrong text.
        homeViewModel.navigate(
            ActionHomeFragmentToNewsDetailsFragment(
                NewsArticle(
                    feed.id, feed.title, feed.content, feed.content_text, feed.time_ago, feed.author,
                    feed.author_avatar, feed.cover_image, feed.link, feed.gallery_images
                )
            )
        )
    }
}
