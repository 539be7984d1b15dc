/*
 * Maps API live feed responses into LiveFeed models. A missing string becomes empty, a missing
 * image list becomes an empty list, and a missing image height or width becomes 400.
 */
package app.live_feed.model

import app.live_feed.model.data.LiveFeed
import app.live_feed.model.data.LiveFeedImage
import app.livefeed.api.model.LiveFeedResponse as LiveFeedItemResponse
import core.extensions.orZero

class LiveFeedMapper {

    fun toLiveFeedList(items: List<LiveFeedItemResponse>): List<LiveFeed> {
        return items.map { feed ->
            LiveFeed(
                id = feed.id.orZero(),
                status = feed.status.orEmpty(),
                author = feed.author.orEmpty(),
                time_ago = feed.timeAgo.orEmpty(),
                avatar = feed.avatar.orEmpty(),
                live_feed_images = feed.liveFeedImages?.map { image ->
                    LiveFeedImage(
                        id = image.id.orZero(),
                        url = image.url.orEmpty(),
                        alt_text = image.altText.orEmpty(),
                        height = image.height ?: 400,
                        width = image.width ?: 400,
                    )
                } ?: listOf()
            )
        }
    }
}
