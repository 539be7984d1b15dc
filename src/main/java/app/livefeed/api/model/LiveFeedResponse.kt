/*
 * Holds one live feed post as parsed from JSON, with its attached images, and lets it travel in a
 * Parcel; the nested creator must read fields in exactly the order writeToParcel writes them, with
 * each image's own fields nested inline. equals, hashCode and toString cover all six fields.
 */
package app.livefeed.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LiveFeedResponse(
    @SerializedName("id") val id: Long?,
    @SerializedName("status") val status: String?,
    @SerializedName("author") val author: String?,
    @SerializedName("time_ago") val timeAgo: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("live_feed_images") val liveFeedImages: List<LiveFeedImageResponse>?
) : Parcelable {

    /**
     * Builds an instance with every field null.
     */
    constructor() : this(null, null, null, null, null, null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id writes only the 0 marker; otherwise 1, then the value.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else
            parcel.writeInt(0)
        parcel.writeString(status)
        parcel.writeString(author)
        parcel.writeString(timeAgo)
        parcel.writeString(avatar)
        // The list is written as a presence marker, the size, then each image's fields back to
        // back with no separator; for two images that is 1, 2, then both images in order.
        if (liveFeedImages != null) {
            parcel.writeInt(1)
            parcel.writeInt(liveFeedImages.size)
            for (item in liveFeedImages)
                item.writeToParcel(parcel, 0)
        } else
            parcel.writeInt(0)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is LiveFeedResponse)
            return false

        val that = other as LiveFeedResponse

        if (id != that.id)
            return false
        if (status != that.status)
            return false
        if (author != that.author)
            return false
        if (this.timeAgo != that.timeAgo)
            return false
        if (this.avatar != that.avatar)
            return false
        // Compares the image lists item by item, which uses LiveFeedImageResponse.equals.
        if (liveFeedImages != that.liveFeedImages)
            return false

        return true
    }

    /**
     * Multiplies by 31 before each field and counts nulls as 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (this.timeAgo?.hashCode() ?: 0)
        result = 31 * result + (this.avatar?.hashCode() ?: 0)
        result = 31 * result + (liveFeedImages?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LiveFeedResponse(" +
                "id=" + id +
                ", status=" + status +
                ", author=" + author +
                ", time_ago=" + this.timeAgo +
                ", avatar=" + this.avatar +
                ", live_feed_images=" + liveFeedImages +
                ")"
    }

    companion object {

        @JvmField
        val CREATOR = LiveFeedResponseCreator()
    }

    class LiveFeedResponseCreator : Parcelable.Creator<LiveFeedResponse> {

        override fun createFromParcel(parcel: Parcel): LiveFeedResponse {
            // Reads the same sequence back; a nonzero marker leads to the value, otherwise the
            // field is null.
            return LiveFeedResponse(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                (if (parcel.readInt() != 0) {
                    val list = ArrayList<LiveFeedImageResponse>()
                    // The count is read once and then that many images follow; a count of 0 makes
                    // an empty range, so an empty list comes back rather than null.
                    for (i in 1..parcel.readInt())
                        list.add(LiveFeedImageResponse.CREATOR.createFromParcel(parcel))
                    list
                } else
                    null)
            )
        }

        override fun newArray(size: Int): Array<LiveFeedResponse?> {
            return arrayOfNulls(size)
        }
    }
}
