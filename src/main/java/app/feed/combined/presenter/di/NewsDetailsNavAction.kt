/*
 * Navigation directions from the combined feed to news details, passing the article in the
 * arguments bundle under "newsArticle".
 */
package app.feed.combined.presenter.di

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.app.news.provider.domain.models.NewsArticle
import com.branelor.washington50.R
import java.io.Serializable

data class NewsDetailsNavAction(
  val newsArticle: NewsArticle
) : NavDirections {

  override fun getActionId(): Int {
    return R.id.action_combinedFeed_to_newsDetailsFragment
  }

  override fun getArguments(): Bundle {
    return Bundle().apply {
      // The check runs on the class at runtime, and Parcelable is tried first, so an article that
      // implements both interfaces is stored as a Parcelable. If it implements neither, building
      // the arguments throws UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(NewsArticle::class.java)) {
        putParcelable("newsArticle", newsArticle as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(NewsArticle::class.java)) {
        putSerializable("newsArticle", newsArticle as Serializable)
      } else {
        throw UnsupportedOperationException(NewsArticle::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
    }
  }
}
