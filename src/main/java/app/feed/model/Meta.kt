package app.feed.model

/**
 * School metadata provided alongside the feed sections
 */
data class Meta(
    var schoolName: String = "",
    var logoUrl: String = ""
)
