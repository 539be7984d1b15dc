/*
 * Holds one combined feed entry and makes it Parcelable. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor reads them back in that same order, so the two must
 * always change together. The live feed image list is written as a presence flag, then a size,
 * then its items, so a null list stays null after a round trip. The three read-only getters expose
 * snake_case properties under camelCase names.
 */
package app.feed.model

import android.os.Parcel
import android.os.Parcelable
import app.livefeed.api.model.LiveFeedImageResponse

/**
 * Combined school feed entry
 */
data class CombinedFeed(
    var id: Long = 0,
    var title: String = "",
    var content: String = "",
    var content_text: String = "",
    var status: String = "",
    var time_ago: String = "",
    var author: String = "null",
    var author_avatar: String = "",
    var cover_image: String = "",
    var link: String = "",
    var source: String = "",
    var live_feed_images: List<LiveFeedImageResponse>? = emptyList(),
    var gallery_images: List<String>? = emptyList(),
    var image_large: String = ""
) : Parcelable {

    /**
     * Reads must follow writeToParcel's order exactly, since Parcel values carry no names.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        title = parcel.readString()!!,
        content = parcel.readString()!!,
        content_text = parcel.readString()!!,
        status = parcel.readString()!!,
        time_ago = parcel.readString()!!,
        author = parcel.readString()!!,
        author_avatar = parcel.readString()!!,
        cover_image = parcel.readString()!!,
        link = parcel.readString()!!,
        source = parcel.readString()!!,
        live_feed_images = if (parcel.readInt() != 0) {
            // restore optional live feed image list
            val size = parcel.readInt()
            // The capacity is preset to the stored size, and each item is rebuilt through its own
            // CREATOR from the same parcel position.
            ArrayList<LiveFeedImageResponse>(size).apply {
                repeat(size) {
                    add(LiveFeedImageResponse.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            // A zero flag restores null rather than an empty list, keeping the two cases distinct.
            null
        },
        gallery_images = parcel.createStringArrayList(),
        image_large = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(content_text)
        parcel.writeString(status)
        parcel.writeString(time_ago)
        parcel.writeString(author)
        parcel.writeString(author_avatar)
        parcel.writeString(cover_image)
        parcel.writeString(link)
        parcel.writeString(source)
        // For two images the parcel receives 1, 2, then both items in order.
        if (live_feed_images != null) {
            parcel.writeInt(1)
            // The !! is needed because a mutable property cannot be smart-cast after the null
            // check.
            parcel.writeInt(live_feed_images!!.size)
            live_feed_images!!.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
        // writeStringList and createStringArrayList both handle a null list, so null survives the
        // round trip.
        parcel.writeStringList(gallery_images)
        parcel.writeString(image_large)
    }

    val timeAgo get() = time_ago
    val coverImage get() = cover_image
    val imageLarge get() = image_large

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes the static field the platform looks up to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<CombinedFeed> {
        override fun createFromParcel(parcel: Parcel): CombinedFeed {
            return CombinedFeed(parcel)
        }

        override fun newArray(size: Int): Array<CombinedFeed?> {
            return arrayOfNulls(size)
        }
    }
}
