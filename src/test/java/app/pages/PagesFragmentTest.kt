/*
 * Launches PagesFragment for section 1109 of school 101 and checks that it shows one tab per page
 * and loads the selected tab's page into its web view.
 */
package app.pages

import android.util.Base64
import com.branelor.app.pages.PagesFragment
import com.branelor.washington50.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServer
import testing.StubServer.waitFor
import testing.launchScreen

@RunWith(RobolectricTestRunner::class)
class PagesFragmentTest {
    init { StubServer.ensureStarted() }

    @Test
    fun oneTabPerPageAndATabShowsItsPage() {
        val screen = launchScreen(R.id.pagesFragment, 101, 1109) as PagesFragment
        val tabs = screen.binding.tabLayout
        waitFor { tabs.tabCount == 3 }
        assertEquals(listOf("Our School", "Mission", "Contact"), (0 until 3).map { tabs.getTabAt(it)!!.text })
        // The web view's last loaded data is Base64 text; decoding it with flags 0
        // (Base64.DEFAULT) gives back the page's HTML.
        fun shown() = String(Base64.decode(shadowOf(screen.binding.webView).lastLoadData.data, 0))
        assertTrue(shown().contains("Welcome to Washington High"))
        // Selecting the second tab reloads the web view with that page's content.
        tabs.getTabAt(1)!!.select()
        assertTrue(shown().contains("curious, kind"))
        // Nothing to walk back in the web view: the screen lets the app handle back.
        assertTrue(screen.isBackHandled())
    }
}
