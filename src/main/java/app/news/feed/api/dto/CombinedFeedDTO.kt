/*
 * Gson model of one combined feed entry; every field is nullable, so absent keys simply stay null.
 * CombinedFeedDataSource uses source to choose between an article and a live feed entry, reading
 * title, content, cover image, link and gallery images for articles, and status and live feed
 * images for the rest.
 */
package app.news.feed.api.dto

import app.livefeed.api.model.LiveFeedImageResponse
import com.google.gson.annotations.SerializedName

/**
 * authorAvatar accepts either the author_avatar or the avatar key, so both kinds of entry fill the
 * same field. jid and filterColor are typed Any, so Gson fills them with whatever JSON value
 * arrives.
 */
data class CombinedFeedDTO(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("jid")
    val jid: Any? = null,
    @SerializedName("author_id")
    val authorId: Long? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("content_text")
    val contentText: String? = null,
    @SerializedName("published_on")
    val publishedOn: String? = null,
    @SerializedName("publish_date")
    val publishDate: String? = null,
    @SerializedName("day")
    val day: String? = null,
    @SerializedName("month")
    val month: String? = null,
    @SerializedName("year")
    val year: String? = null,
    @SerializedName("time_ago")
    val timeAgo: String? = null,
    @SerializedName("author")
    val author: String? = null,
    @SerializedName("filter_name")
    val filterName: List<String>? = null,
    @SerializedName("filter_color")
    val filterColor: List<Any>? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("caption")
    val caption: String? = null,
    @SerializedName(value = "author_avatar", alternate = ["avatar"])
    val authorAvatar: String? = null,
    @SerializedName("cover_image")
    val coverImage: String? = null,
    @SerializedName("approved")
    val approved: Boolean? = null,
    @SerializedName("to_facebook")
    val toFacebook: Boolean? = null,
    @SerializedName("to_twitter")
    val toTwitter: Boolean? = null,
    @SerializedName("snippet")
    val snippet: String? = null,
    @SerializedName("source")
    val source: String? = null,
    @SerializedName("live_feed_images")
    val liveFeedImages: List<LiveFeedImageResponse>? = null,
    @SerializedName("gallery_images")
    val galleryImages: List<String>? = null
)
