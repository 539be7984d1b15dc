/*
 * Gson model for one entry of the home screen's combined feed. Every parameter has a default, so
 * Kotlin generates a no-argument constructor, and Gson leaves keys missing from the JSON at null.
 */
package app.api.model

import app.livefeed.api.model.LiveFeedImageResponse
import com.google.gson.annotations.SerializedName

/**
 * Most fields are var, but the three image fields are val. Images arrive as LiveFeedImageResponse
 * objects, as plain strings in galleryImages, or as the single imageLarge string.
 */
data class CombinedFeedResponse(
    @SerializedName("id")
    var id:Long?=null,
    @SerializedName("title")
    var title: String ?=null,
    @SerializedName("content")
    var content: String ?=null,
    @SerializedName("content_text")
    var contentText: String ?=null,
    @SerializedName("status")
    var status: String ?=null,
    @SerializedName("time_ago")
    var timeAgo:String ?=null,

    @SerializedName("author")
    var author: String ?=null,
    @SerializedName("author_avatar")
    var authorAvatar: String ?=null,
    @SerializedName("cover_image")
    var coverImage: String ?=null,
    @SerializedName("link")
    var link: String ?=null,
    @SerializedName("source")
    var source: String ?=null,
    @SerializedName("live_feed_images")
    val liveFeedImages: List<LiveFeedImageResponse>? = null,
    @SerializedName("gallery_images")
    val galleryImages: List<String>? = null,
    @SerializedName("image_large")
    val imageLarge: String? = null,
)
