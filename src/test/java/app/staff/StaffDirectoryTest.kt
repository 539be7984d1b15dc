/*
 * Tests the staff directory against a SchoolApiStub shared by the class. It checks the mapper's
 * counts on raw API calls, then the paged listing in StaffRepository with its filter and search.
 * Each test gets a fresh repository for section 1105. updateFilter takes a group id and a search
 * text, and each change yields a new PagedList that the tests wait for by size and sometimes by
 * identity. Resource states go from the listing's LiveData into a synchronized list.
 */
package app.staff

import app.main.resource.Resource
import app.staff.directory.StaffDirectoryMapper
import app.staff.paging.StaffPagingFactory
import app.staff.provider.api.StaffApi
import app.staff.provider.data.StaffRepository
import app.testing.await
import app.testing.eventually
import app.testing.retrofit
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import testing.InlineExecutors
import stubs.server.SchoolApiStub

class StaffDirectoryTest {
    companion object {
        lateinit var stub: SchoolApiStub
        @BeforeClass @JvmStatic fun start() { stub = SchoolApiStub.start(0) }
        @AfterClass @JvmStatic fun stop() = stub.stop()
    }

    private val api = stub.retrofit(sectionId = 1105).create(StaffApi::class.java)
    private val repository = StaffRepository(StaffPagingFactory(api, StaffDirectoryMapper()))

    @get:Rule
    val inlineExecutors = InlineExecutors()

    @Test
    fun pageSizeComesFromTheLastPageLinkUntilTheFinalShortPage() = runBlocking {
        val mapper = StaffDirectoryMapper()
        // totalCount is 40 when page 1 of 20 is mapped but 5 when page 2 is, so the count depends
        // on which page the mapper gets.
        assertEquals(40, mapper.toDirectory(api.getDirectories(null, 1, 20).body()).totalCount)
        assertEquals(5, mapper.toDirectory(api.getDirectories(null, 2, 20).body()).totalCount)
        // Group 52 has 12 members on its first page.
        assertEquals(12, mapper.toDirectory(api.getDirectories(52, 1, 20).body()).members.size)
    }

    @Test
    fun directoryPagesLoadOnScrollAndFilterAndSearchNarrowIt() {
        val list = repository.listing.pagedList.await { it.size == 20 }
        assertEquals("Adams", list[0]!!.last)
        // Touching the 20th item loads the second page of 5, for 25 in all.
        list.loadAround(19)
        repository.listing.pagedList.await { it.size == 25 }
        // Filter 52 replaces the list with the 12 Science teachers.
        repository.updateFilter(52, null)
        val science = repository.listing.pagedList.await { it !== list && it.size == 12 }
        assertTrue(science.all { it.title == "Science Teacher" })
        // A null group clears the filter while "chen" searches, leaving one match.
        repository.updateFilter(null, "chen")
        assertEquals(listOf("Wei Chen"), repository.listing.pagedList.await { it.size == 1 }.map { it.fullName })
    }

    @Test
    fun aSearchMatchingMoreThanAPageShowsEachMatchOnce() {
        val states = java.util.Collections.synchronizedList(mutableListOf<Resource<Any>>())
        repository.listing.resourceState.observeForever { states += it }
        repository.listing.pagedList.await { it.size == 20 }
        repository.updateFilter(null, "teacher")
        val found = repository.listing.pagedList.await { it.size == 23 }
        // Clearing the states here leaves only the ones caused by the scroll below.
        states.clear()
        found.loadAround(22)
        eventually { states.any { it is Resource.SuccessResource } }
        assertEquals(23, found.size)
        // Touching the last item ends in Success without growing the list. The stub got exactly
        // one request with q=teacher, so no page was fetched again.
        assertEquals(1, stub.requests().count { it.contains("q=teacher") })
    }

    @Test
    fun aSearchWithoutHitsEndsInAnEmptyListNotAnError() {
        val states = java.util.Collections.synchronizedList(mutableListOf<Resource<Any>>())
        repository.listing.refreshStateLiveData.observeForever { states += it }
        val first = repository.listing.pagedList.await { it.size == 20 }
        states.clear()
        repository.updateFilter(null, "nobody-by-that-name")
        // The empty result still arrives as a new list, told apart from the first by identity.
        val empty = repository.listing.pagedList.await { it !== first }
        eventually { states.any { it is Resource.SuccessResource } }
        // The refresh state reaches Success and never Error, so a search with no hits gives an
        // empty list.
        assertTrue(states.none { it is Resource.ErrorResource })
        assertEquals(0, empty.size)
    }
}
