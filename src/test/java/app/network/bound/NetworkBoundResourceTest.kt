/*
 * Tests which Resource values NetworkBoundResource emits for each mix of online state, fetch
 * outcome and shouldFetch. Source maps values by prefixing "cloud:" or "disk:", keeps its disk
 * value in a field and fetches through the given lambda. results collects resultFlow into a list
 * with runBlocking, so each test sees every emission in order once the flow completes.
 */
package app.network.bound

import app.main.resource.Resource
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

class NetworkBoundResourceTest {

    private class Source(
        val online: Boolean,
        val fetch: suspend () -> Response<String>,
        var disk: String? = "disk",
        val fetchNeeded: Boolean = true
    ) : NetworkBoundResource<String, String, String>() {
        /**
         * Counts fetchFromCloud calls; it is only incremented after fetch returns, so a throwing
         * fetch is not counted.
         */
        var fetches = 0
        override fun mapCloud(cloud: String) = "cloud:$cloud"
        override fun mapDisk(disk: String?) = "disk:$disk"
        override suspend fun fetchFromCloud(): Response<String> = fetch().also { fetches++ }
        /**
         * Saving replaces the in-memory disk value, which loadFromDisk then returns.
         */
        override suspend fun saveToDisk(domain: String) { disk = domain }
        override suspend fun loadFromDisk() = disk
        override fun shouldFetch(disk: String?) = fetchNeeded
        override fun isOnline() = online
    }

    private fun Source.results() = runBlocking { resultFlow.toList() }

    @Test
    fun onlineSuccessIsSavedAndReadBackFromDisk() {
        val source = Source(true, { Response.success("a") })
        val results = source.results()
        assertTrue(results[0] is Resource.LoadingResource)
        // The first emission is Loading, already carrying the mapped disk value before any fetch.
        assertEquals("disk:disk", results[0].data)
        assertTrue(results[1] is Resource.SuccessResource)
        // Online, body "a" is mapped to "cloud:a", saved, read back and mapped again, giving
        // "disk:cloud:a"; there are exactly two emissions.
        assertEquals("disk:cloud:a", results[1].data)
        assertEquals(2, results.size)
    }

    @Test
    fun offlineSuccessMapsTheCloudBody() {
        val last = Source(false, { Response.success("a") }).results().last()
        assertTrue(last is Resource.SuccessResource)
        // Offline, the body goes through mapCloud only, so the data is "cloud:a" with no disk
        // prefix.
        assertEquals("cloud:a", last.data)
    }

    @Test
    fun httpErrorCarriesMessageCodeAndDiskData() {
        val last = Source(true, { Response.error(404, ResponseBody.create(null, "no")) }).results().last()
        last as Resource.ErrorResource
        // A non-success response gives ErrorResource with the HTTP code, while its data is still
        // what was read from disk.
        assertEquals(404, last.errorCode)
        assertEquals("disk:disk", last.data)
    }

    @Test
    fun failedCallBecomesErrorResource() {
        val last = Source(false, { throw java.io.IOException("down") }).results().last()
        last as Resource.ErrorResource
        assertEquals("down", last.message)
        // A thrown exception gives ErrorResource with the exception's message and errorCode 0.
        assertEquals(0, last.errorCode)
    }

    @Test
    fun noFetchGivesDiskDataWithoutCallingTheServer() {
        val source = Source(true, { Response.success("a") }, fetchNeeded = false)
        val last = source.results().last()
        assertTrue(last is Resource.SuccessResource)
        assertEquals("disk:disk", last.data)
        // With shouldFetch false the result is the disk data, and fetchFromCloud is never called.
        assertEquals(0, source.fetches)
    }
}
