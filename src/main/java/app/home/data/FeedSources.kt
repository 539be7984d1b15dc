/*
 * Bundles the school API and the feed mapper the repository uses.
 */
package app.home.data

import app.api.SchoolApi
import app.feed.mapper.FeedMapper

class FeedSources(val cloudDataSource: SchoolApi, val mapper: FeedMapper)
