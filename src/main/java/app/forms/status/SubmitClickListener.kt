/*
 * On submit, gathers the builder's recorded answers into a nested map and posts it with
 * SubmitForm. The result is routed into the view model's status through FormsStatusObserver, with
 * the loading state raised before the request starts.
 */
package app.forms.status

import android.view.View
import androidx.lifecycle.asLiveData
import app.forms.model.details.Form
import app.forms.repository.SubmitForm
import app.main.resource.Resource
import com.branelor.app.forms.ui.FormsFragment
import com.google.gson.internal.LinkedTreeMap

class SubmitClickListener(
    val formObserver: FormsFragment.FormObserver,
    val builder: FormViewBuilder,
    val form: Form
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        formObserver.fragment.viewModel.apply {
            val results = builder.results
            val url = form.url

            mutableLoading.value = true
            mutableResult.value = Resource.LoadingResource(Any())

            // Empty answers are skipped. Answers sharing a field name are joined with a space in
            // results order, so x then y for one name sends "x y".
            val answers = LinkedTreeMap<String, Any>().also { map ->
                results.forEach {
                    if (it.currentValue().isNotEmpty()) {
                        if (!map.containsKey(it.fieldName)) {
                            map[it.fieldName] = it.currentValue()
                        } else {
                            map[it.fieldName] = String.format("%s %s",
                                map[it.fieldName],
                                it.currentValue()
                            )
                        }
                    }
                }
            }

            // The body has the shape section, then properties, then answers. LinkedTreeMap keeps
            // insertion order, so keys appear in the order fields were first answered.
            val body = LinkedTreeMap<String, Any>().also {
                it["section"] = LinkedTreeMap<String, Any>().also {
                    it["properties"] = answers
                }
            }

            val result = SubmitForm(
                repository,
                url,
                body
            ).resultFlow.asLiveData()

            // Each click creates a new SubmitForm and a new LiveData, which is added as another
            // source of status.
            status.addSource(
                result,
                FormsStatusObserver(
                    status,
                    this,
                    result
                )
            )
        }
    }
}
