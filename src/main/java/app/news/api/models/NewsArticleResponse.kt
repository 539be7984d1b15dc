/*
 * Holds one article as Gson reads it from JSON and lets Android pass it between components as a
 * Parcel. The Parcel constructor must read fields in exactly the order writeToParcel writes them,
 * including the int flags that mark a null id or a null gallery list.
 */
package app.news.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NewsArticleResponse(
    @SerializedName("id")
    var id: Long? = 0,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("content_text")
    var content_text: String? = null,
    @SerializedName("time_ago")
    var time_ago: String? = null,
    @SerializedName("author")
    var author: String? = null,
    @SerializedName("author_avatar")
    var author_avatar: String? = null,
    @SerializedName("cover_image")
    var cover_image: String? = null,
    @SerializedName("link")
    var link: String? = null,
    @SerializedName("gallery_images")
    var gallery_images: ArrayList<String>? = arrayListOf()
) : Parcelable {
    /**
     * Rebuilds an article from a Parcel; any mismatch in read order against writeToParcel would
     * shift every later field onto the wrong property.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            val images = arrayListOf<String?>()
            // The count was written just before the items, so it bounds this loop; for example a
            // count of 3 reads three strings.
            val size = parcel.readInt()
            for (i in 0 until size) {
                images.add(parcel.readString())
            }
            @Suppress("UNCHECKED_CAST")
            images as ArrayList<String>
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        // Writes 0 for a null id, or 1 followed by the long, because writeLong cannot carry null.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(content_text)
        parcel.writeString(time_ago)
        parcel.writeString(author)
        parcel.writeString(author_avatar)
        parcel.writeString(cover_image)
        parcel.writeString(link)
        val galleryImages = this.gallery_images
        // Same flag scheme for the gallery: 0 for null, else 1, then the count, then each path, so
        // an empty list writes 1 and 0.
        if (galleryImages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(galleryImages.size)
            galleryImages.forEach { imagePath ->
                parcel.writeString(imagePath)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsArticleResponse> {
        override fun createFromParcel(parcel: Parcel): NewsArticleResponse {
            return NewsArticleResponse(parcel)
        }

        override fun newArray(size: Int): Array<NewsArticleResponse?> {
            return arrayOfNulls(size)
        }
    }
}
