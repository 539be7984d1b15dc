/*
 * Tests BaseListDataSource and BoundPagingFactory with a fake source, Pages. Its fetch returns one
 * item "p<page>" per page, records each page asked for, and reports a fixed total count.
 * initialKeys and the loadAfter test call the data source directly with hand-made callbacks. They
 * block on a CountDownLatch until the callback fires, for at most five seconds. The last test
 * drives the factory through LivePagedListBuilder to check that invalidate and cancelScope each
 * cause a new source.
 */
package app.paging

import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.network.bound.NetworkBoundResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import testing.InlineExecutors
import retrofit2.Response
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class PagingTest {

    private class Pages(val total: Int) : BaseListDataSource<String, List<String>, Any, List<String>>() {
        /**
         * Pages asked for, guarded by its own lock because fetches may run on other threads.
         */
        val requested = mutableListOf<Int>()
        override fun convertToListItems(data: List<String>) = data
        override fun getTotalCount(data: List<String>) = total
        override fun fetchPage(page: Int, perPage: Int) = object : NetworkBoundResource<List<String>, Any, List<String>>() {
            override fun mapCloud(cloud: List<String>) = cloud
            override fun mapDisk(disk: Any?) = emptyList<String>()
            override suspend fun fetchFromCloud(): Response<List<String>> =
                Response.success(listOf("p$page")).also { synchronized(requested) { requested += page } }
            // Offline, so the fetched body is mapped with mapCloud and never saved to disk.
            override fun isOnline() = false
        }
    }

    private class Factory(val total: Int) : BoundPagingFactory<String, List<String>, Any, List<String>>() {
        var created = 0
        /**
         * Every source the factory hands out is counted, which lets tests see when a new one was
         * requested.
         */
        override fun createSource() = Pages(total).also { created++ }
    }

    @get:Rule
    val inlineExecutors = InlineExecutors()

    private fun initialKeys(total: Int): Pair<Int?, List<String>> {
        val done = CountDownLatch(1)
        // Starts at -1, a value onResult never sets, so a returned null is really the callback's
        // result.
        var next: Int? = -1
        var items = emptyList<String>()
        val source = Pages(total)
        // The callback is asked for 60 items with placeholders off, yet only page 1 comes back.
        source.loadInitial(PageKeyedDataSource.LoadInitialParams(60, false), object : PageKeyedDataSource.LoadInitialCallback<Int, String>() {
            override fun onResult(data: List<String>, position: Int, totalCount: Int, previousPageKey: Int?, nextPageKey: Int?) {
                next = nextPageKey; items = data; done.countDown()
            }
            // This overload does not count down the latch, so the test passes only if the source
            // reports position and total count.
            override fun onResult(data: List<String>, previousPageKey: Int?, nextPageKey: Int?) = Unit
        })
        assertTrue(done.await(5, TimeUnit.SECONDS))
        return next to items
    }

    @Test
    fun initialLoadIsPageOneWithNextKeyOnlyWhenMorePagesExist() {
        // A total of 45 gives page 1 with next key 2, while a total of 20 gives no next key, so 20
        // items need only one page.
        assertEquals(2 to listOf("p1"), initialKeys(45))
        assertNull(initialKeys(20).first)
    }

    @Test
    fun loadAfterFetchesTheKeyAndHandsOnTheFollowingOne() {
        val done = CountDownLatch(1)
        var next: Int? = null
        var items = emptyList<String>()
        // Key 3 with load size 20: the source fetches page 3 and hands on 4 as the next key.
        Pages(100).loadAfter(PageKeyedDataSource.LoadParams(3, 20), object : PageKeyedDataSource.LoadCallback<Int, String>() {
            override fun onResult(data: List<String>, adjacentPageKey: Int?) {
                next = adjacentPageKey; items = data; done.countDown()
            }
        })
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(listOf("p3"), items)
        assertEquals(4, next)
    }

    @Test
    fun invalidateAndRefreshReloadTheListThroughANewSource() {
        val factory = Factory(5)
        val lists = mutableListOf<PagedList<String>>()
        val observer = Observer<PagedList<String>> { synchronized(lists) { lists += it } }
        val live = LivePagedListBuilder(factory, 20).build()
        // Observing the LiveData starts the first load, which creates the first source.
        live.observeForever(observer)
        val first = factory.currentSource!!
        // invalidate marks the current source invalid, and the LiveData then asks the factory for
        // a second source.
        factory.invalidate()
        assertTrue(first.isInvalid)
        assertEquals(2, factory.created)
        val second = factory.currentSource!!
        // cancelScope invalidates the current source as well and cancels its coroutineJob, so a
        // third source is created.
        factory.cancelScope()
        assertTrue(second.isInvalid)
        assertTrue(second.coroutineJob.isCancelled)
        assertEquals(3, factory.created)
        // The observer received one list per source, three in all.
        assertEquals(3, lists.size)
        live.removeObserver(observer)
    }
}
