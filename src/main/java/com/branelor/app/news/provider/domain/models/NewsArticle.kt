/*
 * Holds one news article as a mutable, serializable feed item, passing its id to FeedItem.
 * Equality and the hash are built from the same nine values: the id plus eight text fields.
 */
package com.branelor.app.news.provider.domain.models

import androidx.annotation.Keep
import app.home.combined.feed.model.FeedItem
import java.io.Serializable
import java.util.Objects

@Keep
class NewsArticle(
    var id: Long = 0,
    var title: String? = null,
    var content: String? = null,
    var content_text: String? = null,
    var time_ago: String? = null,
    var author: String? = null,
    var author_avatar: String? = null,
    var cover_image: String? = null,
    var link: String? = null,
    var gallery_images : List<String>? = null
) : FeedItem(id), Serializable {

    // gallery_images takes no part in equality or the hash
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Only an object whose class is exactly NewsArticle can be equal, so a subclass instance
        // never equals a plain article, in either direction.
        if (other == null || other.javaClass != NewsArticle::class.java) {
            return false
        }
        // This cast cannot fail, because the class check above has already passed.
        other as NewsArticle
        return this.id == other.id
                && this.title == other.title
                && this.content == other.content
                && this.content_text == other.content_text
                && this.time_ago == other.time_ago
                && this.author == other.author
                && this.author_avatar == other.author_avatar
                && this.cover_image == other.cover_image
                && this.link == other.link
    }

    override fun hashCode(): Int {
        // Hashing the same values that equals compares keeps equal articles on equal hashes. All
        // fields are vars, so changing one while the article sits in a hash set or map key moves
        // its hash.
        return Objects.hash(
            this.id,
            this.title,
            this.content,
            this.content_text,
            this.time_ago,
            this.author,
            this.author_avatar,
            this.cover_image,
            this.link
        )
    }
}
