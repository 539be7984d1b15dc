package app.documents

import androidx.lifecycle.asLiveData
import app.documents.download.DocumentsViewModel
import app.documents.download.ItemAddObserver
import app.documents.download.ItemUpdateObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServer
import testing.StubServer.app
import testing.StubServer.waitFor
import testing.selectSection

@RunWith(RobolectricTestRunner::class)
class DocumentsViewModelTest {
    init { StubServer.ensureStarted() }

    private fun viewModel(school: Long, section: Long): DocumentsViewModel {
        selectSection(school, section)
        return app.component.viewModelFactory.create(DocumentsViewModel::class.java).apply {
            folderStack.observeForever { }
            currentFile.observeForever { }
            folderSelected.observeForever { }
            // The screen loads the root as DocumentsFragment does once the section shows.
            folderStack.addSource(documentsRepository.getDocumentsListState().asLiveData(), ItemAddObserver(this))
            waitFor { getFolderStack().isNotEmpty() }
        }
    }

    private fun DocumentsViewModel.shown() = currentFile.value!!.data

    @Test
    fun openingAFolderPushesItAndBackReturnsToTheRoot() {
        val viewModel = viewModel(101, 1108)
        assertEquals(listOf("Handbooks", "Forms"), viewModel.shown().folders.map { it.name })
        // A folder row's click asks for its id (FolderItemBinding).
        viewModel.folderIdRequest.value = viewModel.shown().folders[0].id
        waitFor { viewModel.getFolderStack().size == 2 && viewModel.shown().name == "Handbooks" }
        assertEquals(listOf("Archive 2023-2024"), viewModel.shown().folders.map { it.name })
        assertTrue(viewModel.folderSelected.value!!)

        assertTrue(viewModel.popFolder())
        waitFor { viewModel.getFolderStack().size == 1 }
        assertEquals(-1L, viewModel.shown().id)
        assertEquals(2, viewModel.shown().assets.size)
        assertFalse(viewModel.popFolder())
    }

    @Test
    fun searchShowsTheMatchesAndAnEmptyQueryNone() {
        val viewModel = viewModel(101, 1108)
        viewModel.folderStack.addSource(viewModel.documentsRepository.searchFiles("handbook").asLiveData(), ItemUpdateObserver(viewModel))
        waitFor { viewModel.shown().id == -2L }
        assertEquals(3, viewModel.shown().assets.size)
        viewModel.folderStack.addSource(viewModel.documentsRepository.searchFiles("").asLiveData(), ItemUpdateObserver(viewModel))
        waitFor { viewModel.shown().assets.isEmpty() }
        // The new results replace the earlier ones on the stack.
        assertEquals(listOf(-1L, -2L), viewModel.getFolderStack().map { it.id })
    }
}
