/*
 * Navigation directions from the home screen to news details, carrying one article. getArguments
 * puts the article into a Bundle under the key "newsArticle". A runtime check of the article class
 * tries Parcelable first, then Serializable.
 */
package app.home.feed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.app.news.provider.domain.models.NewsArticle
import com.branelor.washington50.R
import java.io.Serializable

data class ActionHomeFragmentToNewsDetailsFragment(val newsArticle: NewsArticle) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeFragment_to_newsDetailsFragment

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(NewsArticle::class.java)) {
            bundle.putParcelable("newsArticle", this.newsArticle as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(NewsArticle::class.java)) {
                // Reached only when the article class implements neither interface, so the failure
                // happens while the arguments are being built.
                throw UnsupportedOperationException("${NewsArticle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            } else {
                bundle.putSerializable("newsArticle", this.newsArticle as Serializable)
            }
        }
        return bundle
    }
}
