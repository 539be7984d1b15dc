/*
 * Loads pages from the news, live feed, combined feed, athletics and notifications data sources,
 * all built on StubFeeds Retrofit clients. It checks item mapping, page sizes, next page keys,
 * filters and empty sections. The news, live and combined helpers build a fresh source on every
 * call, so no load shares state with an earlier one. load(1) runs the initial load and load(n) a
 * later page through StubFeeds.load, while the totalCount test reads page 1 through fetchPage.
 */
package app.feed

import app.athletics.api.ScoresScheduleApi
import app.athletics.model.AthleticsModels
import app.athletics.paging.AthleticsDataSourceFactory
import app.feed.StubFeeds.load
import app.feed.combined.factory.deps.CombinedFeedDataSource
import app.feed.combined.network.FeedStateHolder
import app.live_feed.model.LiveFeedMapper
import app.live_feed.model.data.LiveFeed
import app.live_feed.paging.LiveFeedDataSource
import app.livefeed.api.LiveFeedApi
import app.news.api.NewsApiService
import app.news.data.source.NewsPagingSource
import app.news.domain.page.NewsPageMapper
import app.news.feed.api.CombinedFeedApi
import app.notifications.api.NotificationsApi
import app.notifications.data.NotificationsPositionalDataSource
import app.notifications.mapping.NotificationMapper
import com.branelor.app.news.provider.domain.models.NewsArticle
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class FeedPagingTest {

    private fun news(section: Long, filter: Long? = null) =
        NewsPagingSource(StubFeeds.api(NewsApiService::class.java, sectionId = section), NewsPageMapper(), filter)

    private fun live(section: Long, filter: Long? = null) =
        LiveFeedDataSource(StubFeeds.api(LiveFeedApi::class.java, sectionId = section), LiveFeedMapper(), filter)

    private fun combined(section: Long, filter: Long? = null) =
        CombinedFeedDataSource(StubFeeds.api(CombinedFeedApi::class.java), FeedStateHolder(), filter, section)

    @Test
    fun newsPagesFilterAndEmptySection() {
        // A full page of 20 comes back with next key 2.
        val (first, next) = news(1102).load(1)
        assertEquals(20, first.size)
        assertEquals(2, next)
        val article = first.first()
        assertEquals("Spring Break Schedule Announced" to "Principal Adams", article.title to article.author)
        assertTrue(article.content!!.startsWith("<p>") && article.cover_image!!.endsWith("news-spring.png"))
        assertEquals(2, article.gallery_images!!.size)
        // Page 2 holds 5, so section 1102 has 25 articles.
        assertEquals(5, news(1102).load(2).first.size)
        // Filter 22 gives 9 articles, fewer than a page, and a null next key ends the paging.
        val (students, noNext) = news(1102, 22).load(1)
        assertEquals(9, students.size)
        assertNull(noNext)
        // Section 3101 gives an empty first page, not an error.
        assertTrue(news(3101).load(1).first.isEmpty())
    }

    @Test
    fun liveFeedPagesFilterAndEmptySection() {
        val (first, next) = live(1101).load(1)
        // Page 1 gives 20 items with next key 2, and page 2 adds 5 more.
        assertEquals(20 to 2, first.size to next)
        val image = (first.first() as LiveFeed).live_feed_images.first()
        // Image sizes map as height 600 and width 800.
        assertEquals(600 to 800, image.height to image.width)
        assertEquals(5, live(1101).load(2).first.size)
        // Filter 12 gives 10 items.
        assertEquals(10, live(1101, 12).load(1).first.size)
        assertTrue(live(3102).load(1).first.isEmpty())
    }

    @Test
    fun aFullPageCountsTheLastPageOfItsLinkTwentyTimes() = runBlocking {
        // Twenty-odd items on each stand-in list (news, live feed, games, notifications): the last link names page 2.
        val games = AthleticsDataSourceFactory(StubFeeds.api(ScoresScheduleApi::class.java, sectionId = 1104), AthleticsModels())
        val notices = NotificationsPositionalDataSource(StubFeeds.api(NotificationsApi::class.java, sectionId = 1107), NotificationMapper())
        // Worked example: news has 20 + 5 = 25 articles, yet reports 40, because the last page
        // named in the link is 2 and 2 × 20 = 40.
        assertEquals(listOf(40, 40, 40, 40), listOf(
            news(1102).fetchPage(1, 20).resultFlow.last().data.totalCount,
            live(1101).fetchPage(1, 20).resultFlow.last().data.totalCount,
            games.createSource().fetchPage(1, 20).resultFlow.last().data.totalCount,
            notices.fetchPage(1, 20).resultFlow.last().data.totalCount))
    }

    @Test
    fun combinedFeedMixesArticlesAndLiveFeedsAndFilters() {
        val (first, next) = combined(1102).load(1)
        assertEquals(20 to 2, first.size to next)
        assertTrue(first.any { it is NewsArticle } && first.any { it is LiveFeed })
        // The item with id 110101 must be a LiveFeed, and its first image keeps alt text and size.
        val image = first.filterIsInstance<LiveFeed>().first { it.id == 110101L }.live_feed_images.first()
        assertEquals(Triple("Sports photo 1", 600, 800), Triple(image.alt_text, image.height, image.width))
        // Page 3 is a partial page of 10 items.
        assertEquals(10, combined(1102).load(3).first.size)
        // Filter 22 leaves only articles in the combined feed.
        assertTrue(combined(1102, 22).load(1).first.all { it is NewsArticle })
    }
}
