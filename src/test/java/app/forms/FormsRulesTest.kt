/*
 * Fetches form 301 through FormsFetch, builds field views with FormViewBuilder in a themed
 * Robolectric context, and checks how answers are read back from those views and posted with
 * SubmitForm. The answers list joins builder.results, filled by createEditText, with
 * FormFieldValue wrappers around a RadioGroup and a label that SelectionChangeListener updates.
 * Values are read after clicks and selection changes. Each test has its own SchoolApiStub, stopped
 * afterwards.
 */
package app.forms

import android.text.InputType
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import org.robolectric.RuntimeEnvironment
import app.forms.model.FormsModelPlaceholder
import app.forms.model.details.FormFieldValue
import app.forms.repository.FormsFetch
import app.forms.repository.FormsRepository
import app.forms.repository.SubmitForm
import app.forms.repository.api.FormsApi
import app.forms.status.FormViewBuilder
import app.forms.status.SelectionChangeListener
import app.main.resource.Resource
import com.branelor.app.forms.provider.repository.api.models.FormFieldTypes
import com.branelor.washington50.R
import com.google.gson.internal.LinkedTreeMap
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.SchoolApiStub

@RunWith(RobolectricTestRunner::class)
class FormsRulesTest {
    private val stub = SchoolApiStub.start(0)
    private val repository = FormsRepository(
        FormsModelPlaceholder(),
        Retrofit.Builder().baseUrl(stub.baseUrl()).addConverterFactory(GsonConverterFactory.create())
            .build().create(FormsApi::class.java)
    )

    @After
    fun stop() = stub.stop()

    @Test
    fun fetchedFormAnswersAreReadFromItsViewsAndPosted() {
        // The path is resolved against the stub's base URL.
        val form = runBlocking { FormsFetch(repository, "v1/forms/301.json").resultFlow.last() }.data
        assertEquals("Ask a Teacher", form.introHeader)
        assertEquals(FormFieldTypes.MULTIPLE_CHOICE, form.fields[6].fieldType)

        val context = RuntimeEnvironment.getApplication()
        // The app theme is applied before any view is built from this context.
        context.setTheme(R.style.Theme_Branelor)
        val layout = ConstraintLayout(context).apply { addView(TextView(context).apply { id = 99 }) }
        val builder = FormViewBuilder(context, layout, form.fontColor)
        builder.createLabel(form.fields[0], true, true)
        builder.createEditText(form.fields[0], true).setText("Ann Lee")
        // builder.results now holds two entries in order: field 0 with "Ann Lee" and field 2,
        // still empty.
        builder.createEditText(form.fields[2], true)
        // The email field gets the text keyboard for addresses.
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            FormViewBuilder(context, layout, form.fontColor).createEditText(form.fields[1], true).inputType)
        val group = RadioGroup(context)
        form.fields[5].items.forEach { group.addView(builder.createRadioButton(it.name)) }
        val subjects = builder.createLabel(form.fields[6], false, true)
        // The empty list collects the choices that get selected.
        val selection = SelectionChangeListener(builder, ArrayList(), subjects, form.fields[6])
        val answers = builder.results + FormFieldValue("grade", group) + FormFieldValue("subjects", subjects)

        // Clicking the second radio button selects "10th".
        group.getChildAt(1).performClick()
        selection.onSelectionChanged("Math", true)
        selection.onSelectionChanged("English", true)
        // Selected subjects are joined with ", " in the order they were chosen.
        assertEquals(listOf("Ann Lee", "", "10th", "Math, English"), answers.map { it.currentValue() })
        // A second click on the same button leaves the grade empty.
        group.getChildAt(1).performClick()
        selection.onSelectionChanged("Math", false)
        selection.onSelectionChanged("English", false)
        assertEquals(listOf("Ann Lee", "", "", ""), answers.map { it.currentValue() })

        val properties = LinkedTreeMap<String, Any>().apply { put("student_name", "Ann Lee") }
        // The body nests the answers under section.properties.
        val body = LinkedTreeMap<String, Any>().apply { put("section", LinkedTreeMap<String, Any>().apply { put("properties", properties) }) }
        assertTrue(runBlocking { SubmitForm(repository, form.url, body).resultFlow.last() } is Resource.SuccessResource)
        // The server records the properties as a JSON object under "answers".
        assertEquals("{\"student_name\":\"Ann Lee\"}", stub.formSubmissions().single().get("answers").toString())
    }
}
