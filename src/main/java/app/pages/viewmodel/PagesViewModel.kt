/*
 * Turns the organization store's selected school and section flows into LiveData, and loads pages
 * into LiveData when asked. Each selection flow passes through a filter collector and then a
 * mapper collector that converts it through SchoolMapper. asLiveData collects that chain while the
 * LiveData is active. getPages builds a new PagesNetworkResource on each call and attaches its
 * result to the pages mediator through ResultObserver, which detaches that source after the first
 * non-loading result. updateSelectedPage reads the current pages value, so it only selects
 * something after a load has delivered a list.
 */
package app.pages.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.items.model.School
import app.items.model.Section
import app.main.provider.model.SchoolsModel
import app.main.provider.model.SectionModel
import app.main.provider.repository.OrganizationStore
import app.pages.repository.PagesNetworkResource
import app.pages.repository.PagesRepository
import app.pages.repository.model.Page
import fragment.NavigationViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import school.mapper.SchoolMapper

/**
 * Exposes the selected school and section as LiveData, skipping any with an id of zero or below,
 * plus page list, no-pages flag and selected page holders.
 */
class PagesViewModel(private val pagesRepository: PagesRepository, organizationRepository: OrganizationStore, private val mapper: SchoolMapper) :
    NavigationViewModel() {

    // Passes on only schools with a positive id
    private class OrgFlow(private val source: Flow<SchoolsModel>): Flow<SchoolsModel> {
        private class OrgFilter(private val collector: FlowCollector<SchoolsModel>) : FlowCollector<SchoolsModel> {
            override suspend fun emit(value: SchoolsModel) {
                // The check is strict, so an id of 0 emits nothing downstream while an id of 5 is
                // passed on.
                if (value.id > 0L) {
                    collector.emit(value)
                }
            }

        }

        /**
         * Wraps the downstream collector so that every upstream value goes through OrgFilter
         * first.
         */
        override suspend fun collect(collector: FlowCollector<SchoolsModel>) {
            return source.collect(OrgFilter(collector))
        }
    }

    // Passes on only sections with a positive id
    private class SectionFlow(private val source: Flow<SectionModel>): Flow<SectionModel> {
        private class SectionFilter(private val collector: FlowCollector<SectionModel>) : FlowCollector<SectionModel> {
            override suspend fun emit(value: SectionModel) {
                if (value.id > 0L) {
                    collector.emit(value)
                }
            }

        }

        override suspend fun collect(collector: FlowCollector<SectionModel>) {
            return source.collect(SectionFilter(collector))
        }
    }

    /**
     * Converts each filtered SchoolsModel into a School. The nested class has no outer reference,
     * so it reaches the private mapper through the view model instance it is handed.
     */
    private class PagesFlow(private val source: Flow<SchoolsModel>, private val viewModel: PagesViewModel): Flow<School> {

        private class PagesMapper(private val collector: FlowCollector<School>, private val viewModel: PagesViewModel) : FlowCollector<SchoolsModel> {
            override suspend fun emit(value: SchoolsModel) {
                collector.emit(viewModel.mapper.toSchool(value))
            }

        }

        override suspend fun collect(collector: FlowCollector<School>) {
            source.collect(PagesMapper(collector, viewModel))
        }
    }

    /**
     * Works like PagesFlow, but converts each filtered SectionModel into a Section through
     * toSection.
     */
    private class SelectionFlow(private val source: Flow<SectionModel>, private val viewModel: PagesViewModel): Flow<Section> {

        private class SelectionMapper(private val collector: FlowCollector<Section>, private val viewModel: PagesViewModel) : FlowCollector<SectionModel> {
            override suspend fun emit(value: SectionModel) {
                collector.emit(viewModel.mapper.toSection(value))
            }

        }

        override suspend fun collect(collector: FlowCollector<Section>) {
            source.collect(SelectionMapper(collector, viewModel))
        }
    }

    /**
     * The filter wraps the source before the mapper does, so toSchool never receives a school with
     * a non-positive id.
     */
    @JvmField val school = PagesFlow(OrgFlow(organizationRepository.selectedSchoolFlow), this).asLiveData()
    @JvmField val section = SelectionFlow(SectionFlow(organizationRepository.selectedSectionFlow), this).asLiveData()

    /**
     * Values arrive only from sources added by getPages, which ResultObserver posts on success.
     */
    @JvmField val pages = MediatorLiveData<List<Page>>()

    /** True when the last load brought no pages (an empty list or an error). */
    @JvmField val noPages = MutableLiveData(false)

    /**
     * Set only by updateSelectedPage, and only ever to an element of the current pages list.
     */
    val selectedPage = MutableLiveData<Page>()

    fun getPages() {
        // A fresh resource on each call means each call runs its own fetch. The result reaches the
        // mediator only while pages has active observers.
        val source = PagesNetworkResource(pagesRepository).resultFlow.asLiveData()
        // The observer is given this same source so that it can remove it after the first success
        // or error.
        pages.addSource(source, ResultObserver<List<Page>>(this, source))
    }

    fun updateSelectedPage(position: Int) {
        // An out-of-range position or a list that has not loaded yet leaves selectedPage
        // unchanged; for example, position 3 in a two-page list does nothing.
        pages.value?.getOrNull(position)?.let { selectedPage.value = it }
    }
}
