/*
 * One post image, with its URL, alt text, height and width.
 */
package app.live_feed.model.data

data class LiveFeedImage(
    val id: Long = 0L,
    val url: String = "",
    val alt_text: String = "",
    val height: Int = 0,
    val width: Int = 0,
)
