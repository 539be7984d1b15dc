/*
 * Holds one live feed image as parsed from JSON by Gson and lets it travel in a Parcel;
 * writeToParcel and the nested creator must write and read the fields in the same order, and
 * equals, hashCode and toString all use the same five fields.
 */
package app.livefeed.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LiveFeedImageResponse(
    @SerializedName("id") val id: Long?,
    @SerializedName("url") val url: String?,
    @SerializedName("alt_text") val altText: String?,
    @SerializedName("height") val height: Int?,
    @SerializedName("width") val width: Int?
) : Parcelable {

    /**
     * Builds an instance with every field null.
     */
    constructor() : this(null, null, null, null, null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable number gets a 1 or 0 marker first, so the reader knows whether a value
        // follows; a null id writes only 0.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else
            parcel.writeInt(0)
        // Strings need no marker, since writeString stores null itself.
        parcel.writeString(url)
        parcel.writeString(altText)
        if (height != null) {
            parcel.writeInt(1)
            parcel.writeInt(height)
        } else
            parcel.writeInt(0)
        if (width != null) {
            parcel.writeInt(1)
            parcel.writeInt(width)
        } else
            parcel.writeInt(0)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is LiveFeedImageResponse)
            return false

        val that = other as LiveFeedImageResponse

        if (id != that.id)
            return false
        if (url != that.url)
            return false
        if (altText != that.altText)
            return false
        if (height != that.height)
            return false
        if (width != that.width)
            return false

        return true
    }

    /**
     * Combines fields with the usual factor of 31, counting a null field as 0, so equal objects
     * share a hash.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (altText?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (width?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LiveFeedImageResponse(" +
                "id=" + id +
                ", url=" + url +
                ", alt_text=" + altText +
                ", height=" + height +
                ", width=" + width +
                ")"
    }

    companion object {

        @JvmField
        val CREATOR = LiveFeedImageResponseCreator()
    }

    class LiveFeedImageResponseCreator : Parcelable.Creator<LiveFeedImageResponse> {

        override fun createFromParcel(parcel: Parcel): LiveFeedImageResponse {
            // Reads back in write order: a marker, then the value only when the marker is nonzero.
            return LiveFeedImageResponse(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<LiveFeedImageResponse?> {
            return arrayOfNulls(size)
        }
    }
}
