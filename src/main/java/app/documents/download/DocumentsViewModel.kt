/*
 * Holds the state of a folder-browsing documents screen: the selected school and section, a stack
 * of opened folders, the folder shown now, and idle and progress flags. A request enters through
 * folderIdRequest, is loaded via DocumentFolderFlow, has its id rewritten by FolderIdAssigner, and
 * is pushed onto folderStack on success or error. Each change to folderStack sends its top entry
 * to openFolder, which sets currentFolder and currentFolderId. popFolder walks back down the
 * stack, and the private Flow wrappers filter and map the organization store's school and section
 * streams.
 */
package app.documents.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.documents.model.DocumentFolder
import app.documents.repository.DocumentFolderFlow
import app.documents.repository.DocumentRepository
import app.items.model.School
import app.items.model.Section
import app.main.provider.model.SchoolsModel
import app.main.provider.model.SectionModel
import app.main.provider.repository.OrganizationStore
import app.main.resource.Resource
import app.main.resource.Resource.ErrorResource
import app.main.resource.Resource.LoadingResource
import app.main.resource.Resource.SuccessResource
import fragment.NavigationViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import school.mapper.SchoolMapper

class DocumentsViewModel(
    val documentsRepository: DocumentRepository,
    organizationRepository: OrganizationStore,
    private val mapper: SchoolMapper,
) : NavigationViewModel() {
    
    /**
     * Emits only schools whose id is above zero, each converted by mapper.toSchool.
     */
    val school: LiveData<School> = MappedOrganizationFlow(
        FolderFlow(
            organizationRepository
                .selectedSchoolFlow
        ), this
    ).asLiveData()
    
    /**
     * Same pattern for sections: ids of zero or less are dropped, and the rest go through
     * mapper.toSection.
     */
    val section: LiveData<Section> = MappedFileFlow(
        SelectedFolderFlow(
            organizationRepository
                .selectedSectionFlow
        ), this
    ).asLiveData()
    
    @JvmField
    val folderStack = MediatorLiveData<MutableList<DocumentFolder>>()
    @JvmField
    val folderIdRequest = MutableLiveData<Long>()
    
    val isIdle = MutableLiveData<Boolean>()
    val currentFolderId = MutableLiveData<Long>()
    /**
     * True only for positive ids; init posts -1, so this reads false until a folder is chosen.
     */
    val folderSelected = currentFolderId.map { id -> id > 0L }
    val schoolName = MutableLiveData<String>()
    val selectedTabPosition = MutableLiveData<Int>()
    @JvmField
    val progress = MutableLiveData<Int>()
    @JvmField
    val currentFolder = MediatorLiveData<Resource<DocumentFolder>>()
    
    init {
        currentFolderId.postValue(-1)
        // switchMap drops the previous folder's stream whenever a new id is requested, so only the
        // newest request reaches the stack.
        folderStack.addSource(folderIdRequest.switchMap { folderId ->
            val folderFlow = DocumentFolderFlow(
                documentsRepository,
                folderId
            )
            folderFlow.resultFlow.asLiveData().map(FolderIdAssigner(folderId)::apply)
        }, { resource ->
            if (resource is SuccessResource) {
                val changedFolder = resource.data
                // A folder already on the stack by equality is not pushed again, so repeated
                // emissions of the same result do not stack duplicates.
                folderStack.value
                    .let { stack -> stack ?: mutableListOf() }
                    .takeIf { stack -> !stack.contains(changedFolder) }
                    ?.let { stack ->
                        stack.add(changedFolder)
                        currentFolderId.value = changedFolder.id
                        folderStack.postValue(stack)
                    }
            }
            if(resource is ErrorResource){
                folderStack.value
                    .let { stack -> stack ?: mutableListOf() }
                    .takeIf { stack -> !stack.contains(resource.data) }
                    ?.let { stack ->
                        resource.data?.also { folder ->
                            if(folder.id != 0L) {
                                stack.add(folder)
                                currentFolderId.value = folder.id
                            }
                        }
                        folderStack.postValue(stack)
                    }
            }
            isIdle.value = resource !is LoadingResource
        })
        
        // The top entry of the stack drives currentFolder; last() throws on an empty
        // list.
        currentFolder.addSource(
            folderStack.map { stack -> stack.last() },
            { resource -> openFolder(resource) }
        )
    }
    
    /**
     * Returns the stored list itself when one is set, so callers that change it change the stack
     * in place; otherwise it returns a new empty list.
     */
    fun getFolderStack() = folderStack.value ?: mutableListOf()
    
    /**
     * With one folder or none on the stack, it returns false and changes nothing; otherwise it
     * removes the top and opens the one beneath. Example: [root, A, B] becomes [root, A], A is
     * opened, and the result is true.
     */
    fun popFolder(): Boolean {
        return getFolderStack().let { items ->
            if (items.size > 1) {
                // The removal happens at once on the shared list; postValue only schedules the
                // notification, so the next line already sees the shorter list.
                folderStack.postValue(getFolderStack().apply { this.removeAt(getFolderStack().size - 1) })
                openFolder(getFolderStack()[getFolderStack().size - 1])
                return@let true
            } else {
                return@let false
            }
        }
    }
    
    /**
     * Skips when the shown folder has the same id, so a re-emitted stack top does not reset
     * currentFolder.
     */
    fun openFolder(folder: DocumentFolder) {
        val folderId = folder.id
        currentFolder.value
            ?.let { resource -> resource.data }
            ?.takeIf { file -> folderId == file.id }
            ?: run {
                currentFolderId.value = folder.id
                currentFolder.value = SuccessResource(folder)
            }
    }
    
    /**
     * Wraps a school stream so each SchoolsModel reaches the collector as a School, converted by
     * the view model's mapper.
     */
    private class MappedOrganizationFlow(
        private val source: Flow<SchoolsModel>,
        private val viewModel: DocumentsViewModel,
    ) : Flow<School> {
        
        override suspend fun collect(collector: FlowCollector<School>) =
                source.collect(MappedOrganizationFlowCollector(collector, this))
        
        private class MappedOrganizationFlowCollector(
            private val collector: FlowCollector<School>,
            private val flow: MappedOrganizationFlow,
        ) : FlowCollector<SchoolsModel> {
            
            override suspend fun emit(value: SchoolsModel) =
                    collector.emit(flow.viewModel.mapper.toSchool(value))
        }
    }
    
    private class MappedFileFlow(
        private val source: Flow<SectionModel>,
        private val viewModel: DocumentsViewModel,
    ) : Flow<Section> {
        
        override suspend fun collect(collector: FlowCollector<Section>) =
                source.collect(MappedFileFlowCollector(collector, this))
        
        private class MappedFileFlowCollector(
            private val collector: FlowCollector<Section>,
            private val flow: MappedFileFlow,
        ) : FlowCollector<SectionModel> {
            
            override suspend fun emit(value: SectionModel) =
                    with(flow.viewModel.mapper.toSection(value)) { collector.emit(this) }
        }
    }
    
    /**
     * Passes on only sections with a positive id; others are dropped silently rather than replaced
     * by a default.
     */
    private class SelectedFolderFlow(
        private val source: Flow<SectionModel>,
    ) : Flow<SectionModel> {
        
        override suspend fun collect(collector: FlowCollector<SectionModel>) =
                source.collect(SelectedFolderFlowCollector(collector))
        
        private class SelectedFolderFlowCollector(
            private val collector: FlowCollector<SectionModel>,
        ) : FlowCollector<SectionModel> {
            
            override suspend fun emit(value: SectionModel) =
                    if (value.id > 0) collector.emit(value) else Unit
        }
    }
    
    /**
     * Same filter for schools: ids of zero or less never reach the mapper.
     */
    private class FolderFlow(
        private val source: Flow<SchoolsModel>,
    ) : Flow<SchoolsModel> {
        
        override suspend fun collect(collector: FlowCollector<SchoolsModel>) =
                source.collect(FolderFlowCollector(collector))
        
        private class FolderFlowCollector(
            private val collector: FlowCollector<SchoolsModel>,
        ) : FlowCollector<SchoolsModel> {
            
            override suspend fun emit(value: SchoolsModel) =
                    if (value.id > 0L) collector.emit(value) else Unit
        }
    }
}
