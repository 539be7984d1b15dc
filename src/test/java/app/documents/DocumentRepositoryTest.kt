/*
 * Exercises DocumentRepository and DocumentFolderFlow over real HTTP against a SchoolApiStub, with
 * each test choosing its data only by the school and section ids it passes to repository(). The
 * helper builds a Retrofit DocumentsApi whose OkHttp interceptor writes those ids into the
 * bracketed path placeholders before each request goes out. Every flow is drained to its last
 * emitted Resource, and the assertions check that Resource's type and the DocumentFolder it
 * carries. The cases cover a root listing, a subfolder, search results, empty sections and a
 * folder asked for through a section it does not belong to.
 */
package app.documents

import app.documents.mapper.DocumentsMapper
import app.documents.model.DocumentFolder
import app.documents.remote.DocumentsApi
import app.documents.repository.DocumentFolderFlow
import app.documents.repository.DocumentRepository
import app.main.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.SchoolApiStub

class DocumentRepositoryTest {
    /**
     * JUnit 4 makes a new instance for every test method, so each test gets its own server, and
     * stop() shuts it down afterwards.
     */
    private val stub = SchoolApiStub.start(0)

    @After
    fun stop() = stub.stop()

    /** The ids the app's URL interceptor puts in the path. */
    private fun repository(school: Long, section: Long) = DocumentRepository(
        Retrofit.Builder().baseUrl(stub.baseUrl())
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                val url = chain.request().url().toString().replace("%5B", "[").replace("%5D", "]")
                    .replace("[school_id]", "$school").replace("[section_id]", "$section")
                // OkHttp's url() gives the brackets percent-encoded as %5B and %5D, so they are
                // turned back into brackets before the placeholders are replaced. With school 101,
                // a path segment [school_id] becomes 101, and the request then continues with the
                // rewritten URL.
                chain.proceed(chain.request().newBuilder().url(url).build())
            }.build())
            .addConverterFactory(GsonConverterFactory.create()).build().create(DocumentsApi::class.java),
        DocumentsMapper()
    )

    /**
     * last() suspends until the flow completes and keeps only its final emission, so any loading
     * state emitted earlier is skipped; runBlocking holds the test thread until then.
     */
    private fun Flow<Resource<DocumentFolder>>.result() = runBlocking { last() }

    @Test
    fun rootAndFolderLoadThroughTheSectionOfTheSchool() {
        val repository = repository(101, 1108)
        val root = repository.getDocumentsListState().result()
        assertTrue(root is Resource.SuccessResource)
        // The folder order follows the response, with "Handbooks" ahead of "Forms".
        assertEquals(listOf("Handbooks", "Forms"), root.data.folders.map { it.name })
        assertEquals(2, root.data.assets.size)

        // The id of the first root folder, "Handbooks", is passed to a new DocumentFolderFlow, and
        // its resultFlow is drained the same way.
        val folder = DocumentFolderFlow(repository, root.data.folders[0].id).resultFlow.result()
        assertTrue(folder is Resource.SuccessResource)
        assertEquals("Handbooks", folder.data.name)
        assertEquals(listOf("Archive 2023-2024"), folder.data.folders.map { it.name })
        // substringBefore(".") cuts each file name at its first dot, so only the part before the
        // extension is compared.
        assertEquals(listOf("Student Handbook", "Parent Handbook"), folder.data.assets.map { it.fileName.substringBefore(".") })
    }

    @Test
    fun searchGivesThePlaceholderFolderAndEmptyPlacesGiveNoItems() {
        val repository = repository(101, 1108)
        // Search results arrive as one folder with id -2, distinct from the root's id of -1
        // asserted in DocumentsScreenTest.
        val found = repository.searchFiles("handbook").result().data
        assertEquals(-2L, found.id)
        assertEquals(3, found.assets.size)
        // An empty query gives an empty asset list rather than every file.
        assertTrue(repository.searchFiles("").result().data.assets.isEmpty())

        // For school 102 and section 2108 the root still loads as a success, just with no folders
        // and no assets.
        val empty = repository(102, 2108).getDocumentsListState().result()
        assertTrue(empty is Resource.SuccessResource && empty.data.assets.isEmpty() && empty.data.folders.isEmpty())

        // A folder of another section fails with the empty id-0 folder the stack leaves out.
        val foreign = DocumentFolderFlow(repository(101, 1109), 1).resultFlow.result()
        // Even as an error, the Resource carries a folder, and its id is 0.
        assertTrue(foreign is Resource.ErrorResource)
        assertEquals(0L, foreign.data.id)
    }
}
