/*
 * Tests that a section's form, loaded from the stub server, posts only its non-empty answers when
 * sent. send selects section 2110 of school 102 and creates FormsFragment. It then makes the view
 * model's LiveData active, copies the section's form link into mutableUrl and waits for the form
 * preview. Next it builds one edit text per field, fills each with the matching answer and runs
 * the send listener. Each test reads the one submission the stub recorded and compares its answers
 * object. stub.reset() before each test keeps earlier submissions out of that single().
 */
package app.forms

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.forms.status.FormViewBuilder
import app.forms.status.FormsViewModel
import app.forms.status.SubmitClickListener
import app.main.resource.Resource
import com.branelor.app.forms.ui.FormsFragment
import com.branelor.washington50.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServer
import testing.StubServer.app
import testing.StubServer.waitFor
import testing.created
import testing.selectSection

@RunWith(RobolectricTestRunner::class)
class FormsScreenTest {
    private val stub = StubServer.ensureStarted()

    @Before
    fun reset() = stub.reset()

    /** Opens the registration form and sends [answers] (field order) through the send button's listener. */
    private fun send(vararg answers: String): FormsViewModel {
        selectSection(102, 2110)
        val screen = created(FormsFragment())
        val viewModel = screen.viewModel
        // Empty observers make these LiveData active without a lifecycle owner, which a LiveData
        // needs before it delivers values.
        viewModel.preview.observeForever { }
        viewModel.status.observeForever { }
        // FormsFragment hands the section's form link to the view model.
        viewModel.section.observeForever { viewModel.mutableUrl.value = it.links.forms }
        waitFor { viewModel.preview.value != null }
        // The link copied from the section must be exactly form 302's path, or the preview would
        // come from another form.
        assertEquals("v1/forms/302.json", viewModel.mutableUrl.value)
        val form = viewModel.preview.value!!
        assertEquals(listOf("student_name", "club"), form.fields.map { it.name })

        // The theme is set on the application context so views built with app as their context can
        // resolve theme attributes.
        app.setTheme(R.style.Theme_Branelor)
        val layout = ConstraintLayout(app).apply { addView(TextView(app).apply { id = 99 }) }
        val builder = FormViewBuilder(app, layout, form.fontColor)
        // zip pairs fields with answers in order and stops at the shorter list. With fields
        // (student_name, club) and answers ("Ann Lee", ""), both fields get an edit text, and
        // club's stays empty.
        form.fields.zip(answers).forEach { (field, answer) -> builder.createEditText(field, true).setText(answer) }
        // Calling onClick(null) runs the send path directly, with the screen's FormObserver, the
        // builder holding the filled fields, and the form.
        SubmitClickListener(screen.FormObserver(), builder, form).onClick(null)
        // isLoading is already true right after the click, before the post has finished.
        assertTrue(viewModel.isLoading.value!!)
        waitFor { viewModel.result.value is Resource.SuccessResource }
        return viewModel
    }

    @Test
    fun theSectionsFormPostsItsAnswersLeavingEmptyOnesOut() {
        send("Ann Lee", "")
        // The empty club answer is left out, so the posted answers object holds only student_name.
        assertEquals("{\"student_name\":\"Ann Lee\"}", stub.formSubmissions().single().get("answers").toString())
    }

    @Test
    fun aFormWithNoAnswersStillPosts() {
        send("", "")
        // Even with every answer empty the form is still posted, with an empty answers object.
        assertEquals("{}", stub.formSubmissions().single().get("answers").toString())
    }
}
