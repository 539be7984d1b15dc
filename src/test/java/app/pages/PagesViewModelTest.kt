/*
 * Tests PagesViewModel without a fragment. After section 1109 of school 101 is selected, getPages
 * loads that section's pages and updateSelectedPage picks one by index.
 */
package app.pages

import app.pages.viewmodel.PagesViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServer
import testing.StubServer.app
import testing.StubServer.waitFor
import testing.selectSection

@RunWith(RobolectricTestRunner::class)
class PagesViewModelTest {
    init { StubServer.ensureStarted() }

    @Test
    fun theSectionsPagesLoadAndATabSelectsOne() {
        selectSection(101, 1109)
        val viewModel = app.component.viewModelFactory.create(PagesViewModel::class.java)
        // Empty observers keep pages and selectedPage active, since no lifecycle owner observes
        // them.
        viewModel.pages.observeForever { }
        viewModel.selectedPage.observeForever { }
        viewModel.getPages()
        waitFor { viewModel.pages.value != null }
        assertEquals(listOf("Our School", "Mission", "Contact"), viewModel.pages.value!!.map { it.name })
        assertEquals(false, viewModel.noPages.value)
        // Index 1 is the Mission page, following the list order checked above.
        viewModel.updateSelectedPage(1)
        assertTrue(viewModel.selectedPage.value!!.content.contains("curious, kind"))
    }
}
