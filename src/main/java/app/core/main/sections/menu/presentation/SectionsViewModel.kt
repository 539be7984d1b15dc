/*
 * Sections menu model: the organization store plus a close-menu event LiveData of any value type.
 */
package app.core.main.sections.menu.presentation

import androidx.lifecycle.MutableLiveData
import app.main.provider.repository.OrganizationStore
import fragment.NavigationViewModel

class SectionsViewModel(@JvmField val sectionRepository: OrganizationStore) : NavigationViewModel() {
    @JvmField val closeMenuEvent = MutableLiveData<Any>()
}
