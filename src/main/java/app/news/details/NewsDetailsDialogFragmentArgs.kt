/*
 * Carries the NewsArticle argument for the news details dialog and rebuilds it from a Bundle,
 * checking that the key exists, that the type can be stored in a Bundle and that the value is not
 * null.
 */
package app.news.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.app.news.provider.domain.models.NewsArticle
import java.io.Serializable

class NewsDetailsDialogFragmentArgs(
    val newsArticle: NewsArticle
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsDetailsDialogFragmentArgs {
            // Sets the Bundle's class loader to this app's loader so the stored article can be
            // unpacked into its own class.
            bundle.classLoader = NewsDetailsDialogFragmentArgs::class.java.classLoader
            val newsArticle: NewsArticle?
            when {
                bundle.containsKey("newsArticle") -> {
                    // Only a Parcelable or Serializable article type is read; any other type
                    // throws UnsupportedOperationException even when the key is present.
                    if (Parcelable::class.java.isAssignableFrom(NewsArticle::class.java) ||
                        Serializable::class.java.isAssignableFrom(NewsArticle::class.java)
                    )
                        newsArticle = bundle.get("newsArticle") as NewsArticle?
                    else
                        throw UnsupportedOperationException(NewsArticle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")

                    // A key mapped to null throws, since the property is non-null.
                    if (newsArticle == null)
                        throw IllegalArgumentException("Argument \"newsArticle\" is marked as non-null but was passed a null value.")
                }
                else -> throw IllegalArgumentException("Required argument \"newsArticle\" is missing and does not have an android:defaultValue")
            }

            return NewsDetailsDialogFragmentArgs(
                newsArticle
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Compares exact runtime classes, so a subclass instance is never equal.
        if (other?.javaClass != javaClass)
            return false

        val that = other as NewsDetailsDialogFragmentArgs

        if (newsArticle != that.newsArticle)
            return false
        return true
    }

    override fun hashCode(): Int {
        return newsArticle.hashCode()
    }

    override fun toString(): String {
        return "NewsDetailsDialogFragmentArgs(" +
                "newsArticle=" + newsArticle +
                ")"
    }
}
