/*
 * Tests the folder stack in DocumentsViewModel through a DocumentsFragment created without
 * navigation. screen() selects the section, creates the fragment, keeps its LiveData active with
 * empty forever-observers and feeds the root listing into folderStack through an ItemAddObserver.
 * It then waits until the stack holds the root. Tests push a folder by setting folderIdRequest,
 * pop it with back, and run searches through SearchQueryListener, one of them while the server is
 * stopped.
 */
package app.documents

import androidx.lifecycle.asLiveData
import app.documents.download.DocumentsViewModel
import app.documents.download.ItemAddObserver
import app.documents.download.SearchQueryListener
import app.main.resource.Resource
import com.branelor.app.documents.ui.DocumentsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServer
import testing.StubServer.waitFor
import testing.created
import testing.selectSection

@RunWith(RobolectricTestRunner::class)
class DocumentsScreenTest {
    init { StubServer.ensureStarted() }

    private fun screen(school: Long, section: Long): DocumentsFragment {
        selectSection(school, section)
        return created(DocumentsFragment()).apply {
            (viewModel as DocumentsViewModel).apply {
                // folderStack takes addSource, so it is a MediatorLiveData, which only listens to
                // its sources while something observes it; the same holds for the derived values
                // observed below.
                folderStack.observeForever { }
                currentFolder.observeForever { }
                folderSelected.observeForever { }
                // The root loads as DocumentsFragment does once the section shows.
                folderStack.addSource(documentsRepository.getDocumentsListState().asLiveData(), ItemAddObserver(this))
                // The stack is non-empty only once the root listing has been pushed by the
                // ItemAddObserver.
                waitFor { getFolderStack().isNotEmpty() }
            }
        }
    }

    private val DocumentsFragment.documents get() = viewModel as DocumentsViewModel
    /**
     * The !! fails if currentFolder has not been set yet; callers wait for the stack first.
     */
    private fun DocumentsFragment.shown() = documents.currentFolder.value!!.data

    @Test
    fun openingAFolderPushesItAndBackReturnsToTheRoot() {
        val screen = screen(101, 1108)
        val viewModel = screen.documents
        assertEquals(listOf("Handbooks", "Forms"), screen.shown().folders.map { it.name })
        // A folder row's click asks for its id (FolderItemBinding).
        viewModel.folderIdRequest.value = screen.shown().folders[0].id
        // A stack size of 2 means the root plus "Handbooks".
        waitFor { viewModel.getFolderStack().size == 2 && screen.shown().name == "Handbooks" }
        assertEquals(listOf("Archive 2023-2024"), screen.shown().folders.map { it.name })
        assertTrue(viewModel.folderSelected.value!!)

        // At the root, the same call returns true (see below).
        assertFalse(screen.isBackHandled())
        waitFor { viewModel.getFolderStack().size == 1 }
        // The root has id -1 and, as in DocumentRepositoryTest, 2 files.
        assertEquals(-1L, screen.shown().id)
        assertEquals(2, screen.shown().assets.size)
        assertTrue(screen.isBackHandled())
    }

    @Test
    fun searchShowsTheMatchesAndAnEmptyQueryNone() {
        val screen = screen(101, 1108)
        val search = SearchQueryListener(screen)
        // With its trailing space, "handbook " still gives the same 3 matches that "handbook" gave
        // in DocumentRepositoryTest.
        search.onQueryTextSubmit("handbook ")
        waitFor { screen.shown().id == -2L }
        assertEquals(3, screen.shown().assets.size)
        // A blank query gives no assets, just as the empty query did in DocumentRepositoryTest.
        search.onQueryTextSubmit(" ")
        waitFor { screen.shown().assets.isEmpty() }
        // The new results replace the earlier ones on the stack.
        assertEquals(listOf(-1L, -2L), screen.documents.getFolderStack().map { it.id })
        // A search the server cannot answer shows as an error, not as results.
        StubServer.stop()
        search.onQueryTextSubmit("forms")
        waitFor { screen.documents.currentFolder.value is Resource.ErrorResource }
        StubServer.ensureStarted()
    }
}
