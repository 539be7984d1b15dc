/*
 * View model for the forms screen holding the status, loading and result LiveData that the status
 * helper classes read and write, plus the selected section and a form preview. Setting mutableUrl
 * starts a FormsFetch for that URL, and only its successful results update preview, so loading and
 * error values leave the last preview showing.
 */
package app.forms.status

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import school.mapper.SchoolMapper
import app.main.provider.repository.OrganizationStore
import app.forms.model.details.Form
import app.forms.repository.FormsFetch
import app.forms.repository.FormsRepository
import app.main.resource.Resource
import app.main.resource.Resource.SuccessResource
import fragment.NavigationViewModel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class FormsViewModel constructor(

    val repository: FormsRepository,
    organizationRepository: OrganizationStore,
    private val mapper: SchoolMapper,

    ) : NavigationViewModel() {

    /**
     * Sections without a positive id are skipped, so only real selections are mapped into
     * sections.
     */
    val section = organizationRepository.selectedSectionFlow.filter { it.id > 0 }.map { mapper.toSection(it) }.asLiveData()

    /**
     * FormsStatusObserver removes a post source from this mediator once that source stops loading.
     */
    val status = MediatorLiveData<Resource<*>>()

    val mutableLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = mutableLoading

    val mutableResult = MutableLiveData<Resource<*>>()
    val result: LiveData<Resource<*>> = mutableResult

    val mutableUrl = MutableLiveData<String>()
    private val mutablePreview = MediatorLiveData<Form>()
    val preview: LiveData<Form> = mutablePreview

    init {

        // switchMap drops the previous fetch when a new URL arrives, so only the latest URL's
        // results can reach preview.
        mutablePreview.addSource(mutableUrl.switchMap { FormsFetch(repository, it).resultFlow.asLiveData() }) {
            if (it is SuccessResource) {
                mutablePreview.value = it.data
            }
        }
    }
}
