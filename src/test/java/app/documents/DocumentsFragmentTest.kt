/*
 * Drives the real DocumentsFragment under Robolectric against the shared StubServer, launched by
 * launchScreen for school 101 and section 1108. Loading is asynchronous, so each step polls view
 * state with waitFor until rows, tabs or requests appear. One test opens a folder, checks the
 * breadcrumb tabs, goes back, taps a file and checks that DownloadManager got exactly one request,
 * still one after the activity is recreated. The other taps a file row's share button and checks
 * the navigation destination and the arguments of the DownloadFileDialog that opens.
 */
package app.documents

import android.app.DownloadManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.documents.download.DownloadFileDialogArgs
import com.branelor.app.documents.ui.DocumentsFragment
import com.branelor.app.documents.ui.DownloadFileDialog
import com.branelor.washington50.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServer
import testing.StubServer.app
import testing.StubServer.waitFor
import testing.launchScreen

@RunWith(RobolectricTestRunner::class)
class DocumentsFragmentTest {
    /**
     * The server must already be running when a screen launches, because the screen loads its
     * folders from it.
     */
    init { StubServer.ensureStarted() }

    @Test
    fun aFolderOpensWithItsBreadcrumbBackPopsItAndAFileDownloads() {
        val screen = launchScreen(R.id.documentsFragment, 101, 1108) as DocumentsFragment
        val list = screen.binding.rvDocumentsList
        val tabs = screen.binding.tabFolderStack
        // getTabAt returns null only for an index outside the tab count, so the !! cannot fail
        // inside 0 until tabCount.
        fun tabTexts() = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        // The root holds 2 folders and 2 files (see DocumentRepositoryTest), so it shows 4 rows.
        waitFor { list.childCount == 4 }
        // Row 0 is the "Handbooks" folder, and its action button opens it.
        list.getChildAt(0).findViewById<View>(R.id.btn_action).performClick()
        // Each opened folder adds a breadcrumb tab whose text is prefixed with "/ ".
        waitFor { tabTexts() == listOf("Documents", "/ Handbooks") }
        // The folder's own row heads its subfolder and files.
        assertEquals(4, list.adapter!!.itemCount)

        // With a folder open, isBackHandled() returns false and the stack pops back to the root.
        assertFalse(screen.isBackHandled())
        waitFor { tabTexts() == listOf("Documents") }
        waitFor { list.childCount == 4 }
        // Row 2 is the first file row, after the two folder rows.
        list.getChildAt(2).performClick()
        // The Robolectric shadow records each request enqueued with the system DownloadManager.
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        waitFor { downloads.requestCount == 1 }
        assertTrue(shadowOf(downloads.getRequest(0)).uri.toString().startsWith("http://localhost"))
        // Recreated (rotation), the dialog keeps its download rather than starting another.
        screen.requireActivity().recreate()
        // Idling the main looper lets the recreation and any work it posts finish before the count
        // is checked again.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, downloads.requestCount)
    }

    @Test
    fun aFileRowsShareButtonOpensTheShareDestinationOnThatFile() {
        val screen = launchScreen(R.id.documentsFragment, 101, 1108) as DocumentsFragment
        val list = screen.binding.rvDocumentsList
        waitFor { list.childCount == 4 }
        // Row 3 is the root's second file, and this is the action button on that row.
        list.getChildAt(3).findViewById<View>(R.id.btn_documents_file_action).performClick()
        val host = screen.parentFragment as NavHostFragment
        waitFor { host.navController.currentDestination?.id == R.id.documentsShareFragment }
        // The dialog is added as a child of the NavHostFragment, and its view is only ready some
        // time after navigation, hence the second wait.
        waitFor { host.childFragmentManager.fragments.any { it is DownloadFileDialog && it.view != null } }
        val dialog = host.childFragmentManager.fragments.filterIsInstance<DownloadFileDialog>().single()
        assertEquals("Supply List.docx", dialog.requireView().findViewById<TextView>(R.id.file_name_text).text.toString())
        // The shareFile argument marks this dialog as opened for sharing rather than for a plain
        // download.
        assertTrue(DownloadFileDialogArgs.fromBundle(dialog.requireArguments()).shareFile)
    }
}
