/*
 * Exposes the selected school's id as LiveData and a flag for showing the user's own schools.
 */
package app.client.core.schools.menu.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.main.provider.repository.OrganizationStore
import fragment.NavigationViewModel
import kotlinx.coroutines.flow.map

class ItemViewModel(@JvmField val selections: OrganizationStore) : NavigationViewModel() {
    @JvmField val selectedId: LiveData<Long> = selections.selectedSchoolFlow.map { it.id }.asLiveData()
    /**
     * Starts false; writers set this one, while observers read showMySchools, which is the same
     * object typed read-only.
     */
    val showMySchoolsMutable = MutableLiveData(false)
    val showMySchools: LiveData<Boolean> = showMySchoolsMutable
}
