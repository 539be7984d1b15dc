/*
 * Shared helper for the feed tests. It holds one SchoolApiStub, started lazily on first use and
 * then kept for the rest of the JVM. It also builds Retrofit clients whose interceptor fills in
 * the school and section placeholders, and offers a load extension that runs the initial or a
 * later page of a BaseListDataSource and waits for its result. load installs inlineArchExecutors,
 * waits on a latch for up to 10 seconds, then calls resetArchExecutors before returning.
 */
package app.feed

import androidx.paging.PageKeyedDataSource
import app.main.resource.Resource
import app.paging.BaseListDataSource
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.SchoolApiStub
import testing.inlineArchExecutors
import testing.resetArchExecutors
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** A real Retrofit against the stand-in server, with the URL placeholders filled as the app's interceptor does. */
object StubFeeds {
    val stub: SchoolApiStub by lazy { SchoolApiStub.start(0) }

    /**
     * Both the raw and the percent-encoded placeholders are replaced, so with section 1102,
     * "%5Bsection_id%5D" becomes "1102". Ids left at 0 are written into the path as 0.
     */
    fun <T> api(type: Class<T>, schoolId: Long = 0, sectionId: Long = 0): T = Retrofit.Builder()
        .baseUrl(stub.baseUrl())
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url().toString()
                .replace("[school_id]", "$schoolId").replace("%5Bschool_id%5D", "$schoolId")
                .replace("[section_id]", "$sectionId").replace("%5Bsection_id%5D", "$sectionId")
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build().create(type)

    /** Loads page [key] (1 = the initial load) and returns its items and the next page key. */
    fun <T> BaseListDataSource<T, *, *, *>.load(key: Int): Pair<List<T>, Int?> {
        inlineArchExecutors()
        val done = CountDownLatch(1)
        // The result stays an empty list with a null key if the latch opens without onResult
        // having run.
        var result: Pair<List<T>, Int?> = emptyList<T>() to null
        if (key == 1) {
            // For the initial load, the latch opens on the first refreshState value that is not
            // loading, errors included, not from the callback. The observer is added before
            // loadInitial starts.
            refreshState.observeForever { if (it !is Resource.LoadingResource) done.countDown() }
            // The requested load size is 20, with placeholders off.
            loadInitial(PageKeyedDataSource.LoadInitialParams(20, false), object : PageKeyedDataSource.LoadInitialCallback<Int, T>() {
                override fun onResult(data: List<T>, position: Int, totalCount: Int, previousPageKey: Int?, nextPageKey: Int?) {
                    result = data to nextPageKey
                }
                override fun onResult(data: List<T>, previousPageKey: Int?, nextPageKey: Int?) = Unit
            })
        } else loadAfter(PageKeyedDataSource.LoadParams(key, 20), object : PageKeyedDataSource.LoadCallback<Int, T>() {
            override fun onResult(data: List<T>, adjacentPageKey: Int?) {
                result = data to adjacentPageKey
                // For later pages, the callback itself opens the latch, right after it stores the
                // items and the adjacent key.
                done.countDown()
            }
        })
        // The test fails if no result arrives within 10 seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS))
        resetArchExecutors()
        return result
    }
}
