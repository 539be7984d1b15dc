/*
 * Exposes the news feed and the selected school and section to the UI. Each selection flow from
 * the organization store first drops items whose id is not positive, is then mapped to a UI model
 * by the mapper, and is finally turned into LiveData. The paged article list and its refresh state
 * are taken straight from the repository's Listing, and the writable filter holders let the screen
 * record the chosen filter and the filters on offer.
 */
package app.news.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import fragment.NavigationViewModel
import app.items.model.FilterItem
import app.items.model.School
import app.items.model.Section
import app.main.provider.model.SchoolsModel
import app.main.provider.model.SectionModel
import app.main.provider.repository.OrganizationStore
import app.news.data.NewsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow
import school.mapper.SchoolMapper

class NewsViewModel(val newsRepository: NewsRepository, organizationRepository: OrganizationStore, val mapper: SchoolMapper) :
    NavigationViewModel() {

    /**
     * Passes on only schools with an id above zero; for example ids 0 and -1 are dropped while 5
     * is emitted.
     */
    class PositiveSchoolFlow(private val flow: Flow<SchoolsModel>) : Flow<SchoolsModel> {
        override suspend fun collect(collector: FlowCollector<SchoolsModel>) {
            flow.collect(PositiveSchoolFilter(collector))
        }

        class PositiveSchoolFilter(private val collector: FlowCollector<SchoolsModel>) : FlowCollector<SchoolsModel> {
            override suspend fun emit(value: SchoolsModel) {
                if (value.id > 0) {
                    collector.emit(value)
                }
            }
        }
    }

    /**
     * Same positive-id filter as PositiveSchoolFlow, applied to the selected section flow.
     */
    class PositiveSectionFlow(private val flow: Flow<SectionModel>) : Flow<SectionModel> {
        override suspend fun collect(collector: FlowCollector<SectionModel>) {
            flow.collect(PositiveSectionFilter(collector))
        }

        class PositiveSectionFilter(private val collector: FlowCollector<SectionModel>) : FlowCollector<SectionModel> {
            override suspend fun emit(value: SectionModel) {
                if (value.id > 0) {
                    collector.emit(value)
                }
            }
        }
    }

    /**
     * Maps each school model through the view model's mapper, reading the mapper from the view
     * model on every emit.
     */
    class MappedSchoolFlow(private val flow: Flow<SchoolsModel>, private val viewModel: NewsViewModel) : Flow<School> {
        override suspend fun collect(collector: FlowCollector<School>) {
            flow.collect(MappedSchoolCollector(collector, this))
        }

        class MappedSchoolCollector(private val collector: FlowCollector<School>, private val parent: MappedSchoolFlow) :
            FlowCollector<SchoolsModel> {
            override suspend fun emit(value: SchoolsModel) {
                collector.emit(parent.viewModel.mapper.toSchool(value))
            }
        }
    }

    /**
     * Section counterpart of MappedSchoolFlow, using toSection.
     */
    class MappedSectionFlow(private val flow: Flow<SectionModel>, private val viewModel: NewsViewModel) : Flow<Section> {
        override suspend fun collect(collector: FlowCollector<Section>) {
            flow.collect(MappedSectionCollector(collector, this))
        }

        class MappedSectionCollector(private val collector: FlowCollector<Section>, private val parent: MappedSectionFlow) :
            FlowCollector<SectionModel> {
            override suspend fun emit(value: SectionModel) {
                collector.emit(parent.viewModel.mapper.toSection(value))
            }
        }
    }

    /**
     * Passing this during property initialization works because mapper is a constructor property,
     * set before any property initializer runs; the flows are collected only once the LiveData
     * becomes active.
     */
    @JvmField
    val school: LiveData<School> = MappedSchoolFlow(PositiveSchoolFlow(organizationRepository.selectedSchoolFlow), this).asLiveData()

    /**
     * Section counterpart of school, with the same filter-then-map order.
     */
    @JvmField
    val section: LiveData<Section> = MappedSectionFlow(PositiveSectionFlow(organizationRepository.selectedSectionFlow), this).asLiveData()

    /**
     * The mutable holder lets code write the chosen filter, while selectedFilterData hands readers
     * the same object typed as read-only LiveData.
     */
    val selectedFilter: MutableLiveData<FilterItem> = MutableLiveData()
    val selectedFilterData: LiveData<FilterItem> get() = selectedFilter

    /**
     * Same writable and read-only pairing for the list of filters on offer.
     */
    val filterList: MutableLiveData<ArrayList<FilterItem>> = MutableLiveData()
    val filterListData: LiveData<ArrayList<FilterItem>> get() = filterList

    @JvmField
    val pagedNewsArticles = newsRepository.data.pagedList

    val newsFeedLoadState = newsRepository.data.refreshStateLiveData

    init {
        newsRepository.data.resourceState
    }

    /**
     * Runs when the view model is finished and asks the repository's Listing to clear its
     * coroutine jobs.
     */
    override fun onCleared() {
        newsRepository.data.clearCoroutineJobs()
    }

}
