/*
 * Tests the paged notifications listing built from NotificationsRepository over
 * NotificationsDataSourceFactory, against one SchoolApiStub shared by the whole class. listing
 * builds a Retrofit whose section placeholder becomes the given id, so each section id selects
 * different stub data. Tests wait on the listing's LiveData with await and eventually, which poll
 * for up to five seconds.
 */
package app.notifications

import app.main.resource.Resource
import app.notifications.api.NotificationsApi
import app.notifications.data.NotificationsDataSourceFactory
import app.notifications.mapping.NotificationMapper
import app.testing.await
import app.testing.eventually
import app.testing.retrofit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import testing.InlineExecutors
import stubs.server.SchoolApiStub

class NotificationsDataTest {
    companion object {
        lateinit var stub: SchoolApiStub
        @BeforeClass @JvmStatic fun start() { stub = SchoolApiStub.start(0) }
        @AfterClass @JvmStatic fun stop() = stub.stop()
    }

    private fun listing(section: Long) = NotificationsRepository(NotificationsDataSourceFactory(
        stub.retrofit(sectionId = section).create(NotificationsApi::class.java), NotificationMapper())).listing

    @get:Rule
    val inlineExecutors = InlineExecutors()

    @Test
    fun pagesOfTwentyLoadOnScrollAndRefreshReloadsFromTheFirstPage() {
        val listing = listing(1107)
        // The initial page holds 20 notifications, and each checked item has a non-blank date.
        val first = listing.pagedList.await { it.size == 20 }
        assertEquals("School closes early today at 1 PM due to weather.", first[0]!!.message)
        assertTrue(first[0]!!.date.isNotBlank())
        // loadAround(19) touches the last loaded item and triggers the next page. The list grows
        // to 23, so the second page holds 3.
        first.loadAround(19)
        listing.pagedList.await { it.size == 23 }
        listing.refresh()
        // The await asks for a different instance so the old list is not picked up, and the
        // refreshed list restarts at 20 items.
        assertEquals(20, listing.pagedList.await { it !== first && it.size == 20 }.size)
    }

    @Test
    fun aSchoolWithoutNotificationsGivesAnEmptyListNotAnError() {
        val listing = listing(2107)
        val states = java.util.Collections.synchronizedList(mutableListOf<Resource<Any>>())
        // States can arrive from other threads, so they go into a synchronized list.
        listing.refreshStateLiveData.observeForever { states += it }
        val list = listing.pagedList.await { true }
        // The refresh has to finish with Success: an empty section is not reported as an error and
        // gives an empty list.
        eventually { states.any { it is Resource.SuccessResource } }
        assertTrue(states.none { it is Resource.ErrorResource })
        assertEquals(0, list.size)
    }
}
