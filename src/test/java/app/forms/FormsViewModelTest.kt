package app.forms

import app.forms.status.FormsViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServer
import testing.StubServer.app
import testing.StubServer.waitFor
import testing.selectSection

@RunWith(RobolectricTestRunner::class)
class FormsViewModelTest {
    init { StubServer.ensureStarted() }

    @Test
    fun theSectionsFormLoadsFromItsLink() {
        selectSection(102, 2110)
        val viewModel = app.component.viewModelFactory.create(FormsViewModel::class.java)
        viewModel.preview.observeForever { }
        // FormsFragment hands the section's form link to the view model.
        viewModel.pagedForms.observeForever { viewModel.mutableUrl.value = it.links.forms }
        waitFor { viewModel.preview.value != null }
        assertEquals("v1/forms/302.json", viewModel.mutableUrl.value)
        assertEquals(listOf("student_name", "club"), viewModel.preview.value!!.fields.map { it.name })
    }
}
