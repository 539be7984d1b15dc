/*
 * Navigation directions from the news list to article details, carrying one article as their
 * argument; equality and hash depend only on that article.
 */
package app.news.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.app.news.provider.domain.models.NewsArticle
import com.branelor.washington50.R
import java.io.Serializable

class NewsToDetailsAction(
    val newsArticle: NewsArticle
) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The article class is checked at run time: Parcelable wins over Serializable, both are
        // stored under the key "newsArticle" that the destination must read, and any other type
        // throws when the arguments are built, not when the action is created.
        if (Parcelable::class.java.isAssignableFrom(NewsArticle::class.java)) {
            result.putParcelable("newsArticle", newsArticle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NewsArticle::class.java)) {
            result.putSerializable("newsArticle", newsArticle as Serializable)
        } else {
            throw UnsupportedOperationException("${NewsArticle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun getActionId() = R.id.action_newsFragment_to_newsDetailsFragment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other === null || javaClass != other.javaClass) return false

        other as NewsToDetailsAction

        if (newsArticle != other.newsArticle) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash matches equals, which compares only the article.
        return newsArticle.hashCode()
    }

    override fun toString(): String {
        return "ActionNewsFragmentToNewsDetailsFragment(newsArticle=$newsArticle)"
    }
}
