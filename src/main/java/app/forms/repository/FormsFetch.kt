/*
 * Turns the form-definition response into a Form model for the UI. fetchFromCloud downloads the
 * response through repository.api, with the url changed to https. mapCloud then converts the
 * result into Form, FormField and FormItem values, using a default wherever the response leaves a
 * value null. Of the other overrides, mapDisk yields an empty Form and isOnline reports false.
 */
package app.forms.repository

import app.network.bound.NetworkBoundResource
import com.branelor.app.forms.provider.repository.api.models.FormFieldTypes
import com.branelor.app.forms.provider.repository.api.models.FormsRequestResponse
import app.forms.model.details.Form
import app.forms.model.details.FormField
import app.forms.model.details.FormItem
import retrofit2.Response

class FormsFetch(
    private val repository: FormsRepository,
    private val formUrl: String
) :
    NetworkBoundResource<Form, FormsRequestResponse, FormsRequestResponse>() {

    /**
     * Every access is null-safe even though value is declared non-null. A response with no form
     * therefore yields a Form with id 0, empty strings and no fields, and a field without items
     * gets an empty item list.
     */
    override fun mapCloud(value: FormsRequestResponse): Form {
        println(value?.form)
        with(value) {
            val fields = this?.form?.fields
                ?.map { field ->
                    val items = field.items
                        ?.map {
                            FormItem(it.id ?: 0, it.name ?: "")
                        } ?: emptyList()

                    FormField(
                        id = field.id?.toLong() ?: 0,
                        name = field.name ?: "",
                        fieldType = field.fieldType ?: FormFieldTypes.INPUT_FIELD,
                        label = field.label ?: "",
                        description = field.description ?: "",
                        items = items
                    )
                } ?: emptyList()
            return Form(
                formId = this?.form?.id?.toLong() ?: 0,
                name = this?.form?.name ?: "",
                url = this?.form?.url?.replace("http:", "https:") ?: "",
                version = this?.form?.version ?: "",
                fields = fields,
                introHeader = this?.form?.introTitle ?: "",
                introBody = this?.form?.introDescription ?: "",
                fontColor = this?.form?.fontColor ?: ""
            )

        }
    }

    override fun mapDisk(value: FormsRequestResponse?): Form {
        // Stored data is not consulted; an empty Form is returned whatever value holds.
        return Form()
    }

    override suspend fun fetchFromCloud(): Response<FormsRequestResponse> {
        return repository.api.fetchForm(formUrl.replace("http:", "https:"))
    }

    override fun isOnline(): Boolean = false
}
