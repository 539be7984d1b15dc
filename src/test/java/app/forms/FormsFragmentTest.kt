/*
 * Launches FormsFragment for school 102 and section 2110 on the shared server and waits until the
 * built form has a button. It types a name into the first text field and taps the last button. The
 * server must then have recorded one submission whose answers hold that name, and the form's
 * scroll view turns invisible.
 */
package app.forms

import android.view.View
import com.branelor.app.forms.ui.FormsFragment
import com.branelor.washington50.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServer
import testing.StubServer.waitFor
import testing.launchScreen

@RunWith(RobolectricTestRunner::class)
class FormsFragmentTest {
    private val stub = StubServer.ensureStarted()

    @Test
    fun theFormIsBuiltAndSendPostsTheAnswers() {
        // The check at the end expects exactly one recorded submission.
        stub.reset()
        val screen = launchScreen(R.id.formsFragment, 102, 2110) as FormsFragment
        val form = screen.binding.clForm
        // Children are read again on every call, because the form adds its views after the data
        // loads.
        val views = { (0 until form.childCount).map { form.getChildAt(it) } }
        waitFor { views().any { it is MaterialButton } }
        assertEquals("Club Registration", screen.binding.tvFormTitle.text.toString())
        views().filterIsInstance<TextInputEditText>().first().setText("Ann Lee")
        // The last button in the form is the send button.
        views().last { it is MaterialButton }.performClick()
        waitFor { stub.formSubmissions().isNotEmpty() }
        assertEquals("{\"student_name\":\"Ann Lee\"}", stub.formSubmissions().single().get("answers").toString())
        assertEquals(View.INVISIBLE, screen.binding.svForm.visibility)
    }
}
