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

/**
 * Exposes the selected school and section from the organization store and the paged news list from
 * the repository to the UI.
 */
class NewsViewModel(private val newsRepository: NewsRepository, organizationRepository: OrganizationStore, val mapper: SchoolMapper) :
    NavigationViewModel() {

    /**
     * Wraps the selected-school flow and passes on only schools whose id is positive, so an id of
     * zero or below never reaches the mapper or the UI.
     */
    class OrganizationFlowA(private val flow: Flow<SchoolsModel>) : Flow<SchoolsModel> {
        override suspend fun collect(collector: FlowCollector<SchoolsModel>) {
            flow.collect(OrganizationFlowAFilter(collector))
        }

        class OrganizationFlowAFilter(private val collector: FlowCollector<SchoolsModel>) : FlowCollector<SchoolsModel> {
            override suspend fun emit(value: SchoolsModel) {
                // An id of zero or less is dropped silently; collectors see no value until a
                // positive id arrives.
                if (value.id > 0) {
                    collector.emit(value)
                }
            }
        }
    }

    /**
     * Same positive-id filter as OrganizationFlowA, applied to the selected section flow.
     */
    class OrganizationFlowB(private val flow: Flow<SectionModel>) : Flow<SectionModel> {
        override suspend fun collect(collector: FlowCollector<SectionModel>) {
            flow.collect(OrganizationFlowBFilter(collector))
        }

        class OrganizationFlowBFilter(private val collector: FlowCollector<SectionModel>) : FlowCollector<SectionModel> {
            override suspend fun emit(value: SectionModel) {
                if (value.id > 0) {
                    collector.emit(value)
                }
            }
        }
    }

    /**
     * Maps each SchoolsModel to a School with the view model's mapper; the mapper is read at each
     * emission through the view model reference.
     */
    class NewsFeedFlowA(private val flow: Flow<SchoolsModel>, private val viewModel: NewsViewModel) : Flow<School> {
        override suspend fun collect(collector: FlowCollector<School>) {
            flow.collect(NewsFeedFlowAMapper(collector, this))
        }

        class NewsFeedFlowAMapper(private val collector: FlowCollector<School>, private val parent: NewsFeedFlowA) :
            FlowCollector<SchoolsModel> {
            override suspend fun emit(value: SchoolsModel) {
                collector.emit(parent.viewModel.mapper.toSchool(value))
            }
        }
    }

    /**
     * Maps each SectionModel to a Section with the view model's mapper, one output per input.
     */
    class NewsFeedFlowB(private val flow: Flow<SectionModel>, private val viewModel: NewsViewModel) : Flow<Section> {
        override suspend fun collect(collector: FlowCollector<Section>) {
            flow.collect(NewsFeedFlowBMapper(collector, this))
        }

        class NewsFeedFlowBMapper(private val collector: FlowCollector<Section>, private val parent: NewsFeedFlowB) :
            FlowCollector<SectionModel> {
            override suspend fun emit(value: SectionModel) {
                collector.emit(parent.viewModel.mapper.toSection(value))
            }
        }
    }

    /**
     * Order matters: filter first, then map, so the mapper only ever sees positive ids. asLiveData
     * collects only while the LiveData has active observers.
     */
    @JvmField
    val organizationsState: LiveData<School> = NewsFeedFlowA(OrganizationFlowA(organizationRepository.selectedSchoolFlow), this).asLiveData()

    /**
     * Section counterpart of organizationsState, with the same filter-then-map order.
     */
    @JvmField
    val newsFeedState: LiveData<Section> = NewsFeedFlowB(OrganizationFlowB(organizationRepository.selectedSectionFlow), this).asLiveData()

    private val _newsFeedSource: MutableLiveData<FilterItem> = MutableLiveData()
    val newsFeed: LiveData<FilterItem> get() = _newsFeedSource
    val newsFeedSource get() = _newsFeedSource
    val newsArticlesSource get() = _newsArticlesSource

    private val _newsArticlesSource: MutableLiveData<ArrayList<FilterItem>> = MutableLiveData()
    val newsArticles: LiveData<ArrayList<FilterItem>> get() = _newsArticlesSource

    @JvmField
    val pagedNewsArticles = newsRepository.data.pagedList

    val newsFeedLoadState = newsRepository.data.refreshStateLiveData

    fun getNewsRepository() = newsRepository

    init {
        val resourceState = newsRepository.data.resourceState
    }

    /**
     * Cancels the data source's coroutine work through the listing so loads do not outlive the
     * view model.
     */
    override fun onCleared() {
        newsRepository.data.clearCoroutineJobs()
    }

}
