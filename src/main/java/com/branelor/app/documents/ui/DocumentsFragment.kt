/*
 * Shows a documents folder browser in a list, with a tab row that mirrors the current folder stack
 * as breadcrumbs. The view model's section observer attaches the repository's document stream to
 * folderStack once per school name. Each currentFolder update rebuilds the list, flags its items
 * by folder id and syncs the tabs. Tapping a tab cuts the stack down to that folder and opens it.
 * Back presses and the toolbar's navigation button collapse an open search or pop a folder.
 */
package com.branelor.app.documents.ui

import android.app.SearchManager
import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import app.documents.download.DocumentsAdapter
import app.documents.download.DocumentsViewModel
import app.documents.download.IdentityMapper
import app.documents.download.ItemAddObserver
import app.documents.download.SearchQueryListener
import app.documents.download.selectLastTab
import app.documents.model.DocumentItem
import fragment.BackPressHandler
import fragment.BaseViewModelFragment
import fragment.NavigationViewModel
import app.items.model.NamedEntity
import app.items.model.SectionType
import app.main.home.MainViewModel
import app.main.resource.Resource
import app.ui.binding.FragmentListBinding
import com.branelor.washington50.R
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DocumentsFragment : BaseViewModelFragment<FragmentListBinding>(), BackPressHandler {
    private var loadJob: Job? = null
    /**
     * Created once in onCreateHook around documentsViewModel and reused by the RecyclerView in
     * onBindingReady.
     */
    private lateinit var adapter: DocumentsAdapter
    /**
     * Scoped to this fragment, so the folder stack and selected tab belong to this fragment, while
     * mainViewModel is shared with the activity.
     */
    private val documentsViewModel: DocumentsViewModel by viewModels({
        this
    }, {
        viewModelFactory
    })
    private val mainViewModel: MainViewModel by activityViewModels { viewModelFactory }
    /**
     * Holds the coroutine running selectLastTab; each folder update cancels it before starting a
     * new one, so only the latest update's selection runs.
     */
    private var tabChangeCountDownJob: Job? = null
    /**
     * Both are set in onBindingReady and read by isBackHandled to tell whether a search is
     * expanded.
     */
    private var searchView: SearchView? = null
    private var searchItem: MenuItem? = null

    override fun getLayoutId(): Int = R.layout.documents_fragment
    override val viewModel: NavigationViewModel
        get() = documentsViewModel

    override fun onCreateHook() {

        // The guard keeps the existing adapter and its list when this hook runs again on the same
        // instance.
        if (!::adapter.isInitialized) {
            adapter = DocumentsAdapter(documentsViewModel)
        }
    }

    override fun onResumeHook() {

    }

    override fun setupViews() {
        // Updates for any section other than DOCUMENTS are ignored.
        documentsViewModel.section.observe(viewLifecycleOwner, { section ->
            if (section.type != SectionType.DOCUMENTS) {
                return@observe
            }

            val school = documentsViewModel.school.value
            // A null school gives an empty name; while schoolName still holds null, that empty
            // name differs and the source is attached.
            val newSchoolName = school?.name.orEmpty()
            // The repository source is attached only when the school name changes. This keeps one
            // school from adding the same source to folderStack again.
            if (newSchoolName != documentsViewModel.schoolName.value) {
                documentsViewModel.schoolName.value = newSchoolName
                documentsViewModel.isIdle.value = false
                documentsViewModel.folderStack
                    .addSource(
                        documentsViewModel.documentsRepository.getDocumentsListState().asLiveData(),
                        ItemAddObserver(documentsViewModel)
                    )
            }
        })

        documentsViewModel.currentFolder.observe(viewLifecycleOwner, { resource ->
            if (resource != null) {
                if (resource.data != null) {
                    val data = resource.data

                    // Folders come before assets in the list, so the ordering holds whatever the
                    // item types are.
                    val items = arrayListOf<DocumentItem>().apply {
                        data.folders.takeIf(List<DocumentItem>::isNotEmpty)?.let(
                            ::addAll
                        )
                        data.assets.takeIf(List<DocumentItem>::isNotEmpty)?.let(::addAll)
                    }

                    val folderStack = documentsViewModel.getFolderStack()

                    // An id of -1L flags every item as parentFolder and rootDirectory, and -2L
                    // leaves the items unflagged. Any other id flags the children as childFile and
                    // puts the folder itself first as a parentFolder entry. For example, a folder
                    // with 2 subfolders and 1 asset gives 4 items.
                    when (data.id) {
                        -1L -> {
                            items.forEach {
                                it.parentFolder = true
                                it.rootDirectory = true
                            }
                        }

                        -2L -> {
                            items
                        }

                        else -> {

                            items.forEach {
                                it.childFile = true
                            }

                            data.parentFolder = true
                            items.add(0, data)
                        }
                    }

                    binding.tabFolderStack.let { tabLayout ->
                        when (tabLayout.tabCount) {
                            // With no tabs, the first tab takes the section's name, or an empty
                            // name if the section is not a NamedEntity. Then each stack folder
                            // with a non-null name gets a "/ name" tab, and only the first tab is
                            // selected on adding. A stack of 2 named folders gives 3 tabs.
                            0 -> {
                                tabLayout.addTab(
                                    tabLayout.newTab().also {
                                        it.text =
                                            documentsViewModel.section.value.let { value ->
                                                value as? NamedEntity
                                            }?.name.orEmpty()
                                    },
                                    tabLayout.tabCount == 0
                                )
                                folderStack.forEach { folder ->
                                    folder.name?.let { name ->
                                        tabLayout.addTab(
                                            tabLayout.newTab().also {
                                                it.text = "/ $name"
                                            },
                                            tabLayout.tabCount == 0
                                        )
                                    }
                                }
                            }

                            else -> {
                                // Drop tabs deeper than the current folder stack
                                while (tabLayout.tabCount > folderStack.size) {
                                    tabLayout.removeTabAt(tabLayout.tabCount - 1)
                                }

                                // At most one tab is added per update. For example, 5 tabs and a
                                // stack of 3 trims down to 3 tabs, and 3 tabs with a stack of 4
                                // appends one tab named after the last folder.
                                if (folderStack.size > tabLayout.tabCount) {
                                    tabLayout.addTab(
                                        tabLayout.newTab()
                                            .also { it.text = "/ ${folderStack.last().name}" },
                                        tabLayout.tabCount == 0
                                    )
                                }
                            }
                        }
                    }

                    tabChangeCountDownJob?.let {
                        if (it.isActive) {
                            it.cancel()
                        }
                    }

                    // The job runs on the main dispatcher and receives the fragment wrapped in
                    // FolderObserver along with the current resource.
                    tabChangeCountDownJob =
                        CoroutineScope(Dispatchers.Main).launch {
                            selectLastTab(
                                FolderObserver(this@DocumentsFragment),
                                resource
                            )
                        }

                    // The list is resubmitted only if some new item is missing from the current
                    // list, by equals, or the sizes differ. The same items in a new order are not
                    // resubmitted.
                    if (!adapter.currentList.containsAll(items)) {
                        adapter.submitList(items)
                    } else if (adapter.currentList.size != items.size) {
                        adapter.submitList(items)
                    }

                    binding.rvDocumentsList.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
                    binding.txtEmptyResults.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                }
            }

            // The toast shows for any error resource, even one that also carried data, and a null
            // message gives empty text.
            if (resource is Resource.ErrorResource) {
                Toast.makeText(
                    requireContext(), resource.message ?: "", Toast.LENGTH_SHORT
                ).show()
            }
        })

        // The activity's navigation is hidden while a folder is selected and shown otherwise.
        documentsViewModel.folderSelected.observe(viewLifecycleOwner, { isFolderSelected ->
            if (isFolderSelected) mainViewModel.isNavVisibleData.value =
                false
            else mainViewModel.isNavVisibleData.value = true
        })
    }

    override fun onBindingReady() {
        binding.viewModel = documentsViewModel
        binding.rvDocumentsList.let { recyclerView ->
            if (recyclerView.adapter !is DocumentsAdapter) recyclerView.adapter = adapter
        }

        // The toolbar's navigation button runs the same logic as a back press and ignores its
        // result.
        binding.toolbar.setNavigationOnClickListener {
            isBackHandled()
        }

        binding.tabFolderStack.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

                tab?.let {
                    tab.position.let { pos ->
                        val folderStack = documentsViewModel.getFolderStack()
                        val selectedPosition = documentsViewModel.selectedTabPosition.value
                        // Nothing happens when the tapped position equals the stored selected
                        // position, or when the position has no folder in the stack. This also
                        // covers selections made by the code itself.
                        if ((selectedPosition == null || pos != selectedPosition) && folderStack.size > pos) {
                            // Keep only the folders up to the selected tab
                            val newStack = folderStack.dropLast(folderStack.size - 1 - pos)
                            // For example, a stack of 4 with pos 1 drops 2 folders and keeps 2,
                            // then opens newStack[1], the folder of the tapped tab.
                            documentsViewModel.selectedTabPosition.value = pos
                            documentsViewModel.folderStack.value = newStack.toMutableList()
                            documentsViewModel.openFolder(newStack[pos])
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // searchItem is stored even when the menu has no search item; the SearchView is only wired
        // up when the item exists.
        binding.toolbar.menu.findItem(R.id.menu_search).also { item -> searchItem = item }
            ?.let { item ->
                val view = item.actionView as SearchView

                view.setSearchableInfo(
                    (requireActivity().getSystemService(
                        Context.SEARCH_SERVICE
                    ) as SearchManager).getSearchableInfo(
                        requireActivity().componentName
                    )
                )
                searchView = view
                // The listener gets this fragment, not the view model.
                view.setOnQueryTextListener(SearchQueryListener(this))
            }
    }

    /**
     * With an expanded search, the search is collapsed, one folder is popped and false is
     * returned. Otherwise true is returned only when popFolder returns false.
     */
    override fun isBackHandled(): Boolean {
        if (searchView != null && searchItem != null && searchItem?.isActionViewExpanded == true) {
            searchItem?.collapseActionView()
            documentsViewModel.popFolder()
            return false
        }

        if (!documentsViewModel.popFolder()){
            return true
        }

        return false
    }

    /**
     * Wraps this fragment so that selectLastTab can reach it from the coroutine started for each
     * folder update.
     */
    class FolderObserver(val fragment: DocumentsFragment)
}
