/*
 * Runs HomeFeedRepository over FeedSources for one school's SchoolApi and checks the FeedResponse
 * it maps: the school name, event date fields, combined articles and live feeds, and menus. A
 * second test checks that a school without news gives an empty feed. home() sets the default
 * locale to US before mapping, drains the flow to its last Resource and requires a success.
 */
package app.feed

import app.api.SchoolApi
import app.feed.mapper.FeedMapper
import app.feed.model.FeedResponse
import app.home.data.FeedSources
import app.home.data.HomeFeedRepository
import app.main.resource.Resource
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Locale

class HomeFeedTest {

    private fun home(schoolId: Long): FeedResponse {
        // Formatted text such as "Mar 12" and "9:00 AM" depends on the default locale, so it is
        // fixed before any mapping runs; the setting applies to the whole JVM.
        Locale.setDefault(Locale.US)
        val api = StubFeeds.api(SchoolApi::class.java, schoolId = schoolId)
        val result = runBlocking { HomeFeedRepository(FeedSources(api, FeedMapper())).resultFlow.last() }
        assertTrue(result is Resource.SuccessResource)
        // The !! requires a success to carry non-null data.
        return result.data!!
    }

    @Test
    fun homeMapsEventDatesFeedAndMenus() {
        val feed = home(101)
        assertEquals("Washington High School", feed.meta.schoolName)
        val fair = feed.listEvents.first { it.title == "Science Fair" }
        // Same month, different days: the end keeps only its day.
        assertEquals("14", fair.startDate)
        assertEquals("Mar 12", fair.month)
        assertEquals("9:00 AM - 3:00 PM", fair.parsedTime)
        // The event keeps the id of its own section, 1103, the events section used in
        // EventsScreenTest.
        assertEquals(1103L, fair.customSectionId)
        val oneDay = feed.listEvents.first { it.title.startsWith("Study Hall") }
        // For an event on a single day, startDate and month hold the same text.
        assertEquals(oneDay.month, oneDay.startDate)
        val article = feed.listCombined.first { it.source == "article" }
        assertTrue(article.cover_image.endsWith(".png") && article.time_ago.isNotEmpty())
        assertTrue(feed.listCombined.any { it.live_feed_images!!.isNotEmpty() })
        val menu = feed.listMenus.first()
        // The day comes from the last two characters of the menu name with a leading zero dropped,
        // so a name ending in "05" gives "5" and one ending in "12" gives "12".
        assertEquals(menu.name!!.takeLast(2).trimStart('0'), menu.dayOfMonth)
    }

    @Test
    fun schoolWithoutNewsGivesEmptyFeedNotNull() {
        assertTrue(home(103).listCombined.isEmpty())
        // A null response maps to an empty event list, not to null.
        assertEquals(FeedMapper().map(null).listEvents, emptyList<Any>())
    }
}
