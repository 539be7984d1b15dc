package app.feed.model

import app.events.model.Event
import app.menu.model.Menu

/**
 * Mapped feed payload
 */
class FeedResponse(
    var listEvents: List<Event> = emptyList(),
    var listCombined: List<CombinedFeed> = emptyList(),
    var listMenus: List<Menu> = emptyList(),
    var meta: Meta = Meta()
)
