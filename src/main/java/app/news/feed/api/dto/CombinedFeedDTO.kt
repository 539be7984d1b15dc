package app.news.feed.api.dto

import app.livefeed.api.model.LiveFeedImageResponse
import d.d.d.w.b

/**
 * All fields are nullable and default to null, so absent JSON keys parse without failing.
 * authorAvatar is also filled from the "avatar" key. Only id, source, status, title, content,
 * contentText, timeAgo, author, authorAvatar, coverImage, link, liveFeedImages and galleryImages
 * are read when a page is built.
 */
data class CombinedFeedDTO(
    @b("id")
    val id: Long? = null,
    @b("jid")
    val jid: Any? = null,
    @b("author_id")
    val authorId: Long? = null,
    @b("status")
    var status: String? = null,
    @b("title")
    val title: String? = null,
    @b("content")
    val content: String? = null,
    @b("content_text")
    val contentText: String? = null,
    @b("published_on")
    val publishedOn: String? = null,
    @b("publish_date")
    val publishDate: String? = null,
    @b("day")
    val day: String? = null,
    @b("month")
    val month: String? = null,
    @b("year")
    val year: String? = null,
    @b("time_ago")
    val timeAgo: String? = null,
    @b("author")
    val author: String? = null,
    @b("filter_name")
    val filterName: List<String>? = null,
    @b("filter_color")
    val filterColor: List<Any>? = null,
    @b("link")
    val link: String? = null,
    @b("caption")
    val caption: String? = null,
    @b(value = "author_avatar", alternate = ["avatar"])
    val authorAvatar: String? = null,
    @b("cover_image")
    val coverImage: String? = null,
    @b("approved")
    val approved: Boolean? = null,
    @b("to_facebook")
    val toFacebook: Boolean? = null,
    @b("to_twitter")
    val toTwitter: Boolean? = null,
    @b("snippet")
    val snippet: String? = null,
    @b("source")
    val source: String? = null,
    @b("live_feed_images")
    val liveFeedImages: List<LiveFeedImageResponse>? = null,
    @b("gallery_images")
    val galleryImages: List<String>? = null
)
