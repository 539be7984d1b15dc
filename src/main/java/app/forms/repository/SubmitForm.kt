/*
 * Posts a filled-in form as a JSON map to formUrl through repository.api.submitForm and exposes
 * the outcome as a NetworkBoundResource. The response body is never mapped into a value, since
 * both mappers return a fresh Any.
 */
package app.forms.repository

import app.network.bound.NetworkBoundResource
import com.branelor.app.forms.provider.repository.api.models.SubmitFormResponse
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Response

class SubmitForm(
    private val repository: FormsRepository,
    private val formUrl: String,
    private val body: LinkedTreeMap<String, Any>
) :
    NetworkBoundResource<Any?, SubmitFormResponse, SubmitFormResponse>() {
    override fun mapCloud(value: SubmitFormResponse): Any? {
        return Any()
    }

    override fun mapDisk(value: SubmitFormResponse?): Any? {
        return Any()
    }

    override suspend fun fetchFromCloud(): Response<SubmitFormResponse> {
        // formUrl is sent as given, without the https rewrite that FormsFetch applies.
        return repository.api.submitForm(formUrl, body)
    }

    override fun isOnline(): Boolean = false
}
