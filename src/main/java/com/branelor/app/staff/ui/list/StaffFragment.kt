/*
 * Shows a list of staff members in a RecyclerView whose toolbar offers a filter dialog and a
 * search action, all driven by LiveData on a SelectionViewModel. setupViews wires the adapter, the
 * toolbar click handling and four observers. When a STAFF section arrives, its filters are pushed
 * into the view model and the selection is cleared. The selectedItem observer then toggles the
 * selection and restyles the filter icon. New paged lists replace the adapter contents and scroll
 * to the top. Each non-loading status switches between the list and the empty-results text. The
 * adapter must be created in onCreateHook before setupViews reads it, or the lateinit access
 * throws.
 */
package com.branelor.app.staff.ui.list

import android.app.SearchManager
import android.content.Context
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.main.common.GridSpacingDecoration
import fragment.BackPressHandler
import fragment.BaseViewModelFragment
import fragment.NavigationViewModel
import app.main.resource.Resource
import app.main.resource.Resource.LoadingResource
import app.ui.binding.SwipeListBinding
import app.selection.ClearStaffSelectionHandler
import app.selection.SelectStaffHandler
import app.selection.SelectionViewModel
import app.selection.StaffListAdapter
import app.selection.StaffMenuExpandListener
import app.selection.StaffSearchListener
import app.items.model.NamedEntity as IdName
import app.items.model.Section
import app.items.model.SectionType
import app.selection.ui.SelectionDialog
import com.branelor.washington50.R
import kotlinx.coroutines.Job
import com.branelor.app.util.ContextUtils

class StaffFragment : BaseViewModelFragment<SwipeListBinding>(), BackPressHandler {
    private lateinit var adapter: StaffListAdapter
    /**
     * The view model is built with the base class's viewModelFactory and is also returned as the
     * NavigationViewModel below.
     */
    val staffViewModel by viewModels<SelectionViewModel> { viewModelFactory }
    /**
     * Both stay null until the search menu item is first clicked, when the click handler fills
     * them in.
     */
    var searchView: SearchView? = null
    var searchItem: MenuItem? = null
    var searchQuery = ""
    var searchJob: Job? = null

    override val viewModel: NavigationViewModel
        get() = staffViewModel
    /**
     * Collapses an expanded search action view and returns false in that case; it returns true if
     * search was never opened or is already collapsed.
     */
    override fun isBackHandled(): Boolean {
            if (searchView != null && searchItem != null && searchItem!!.isActionViewExpanded) {
                searchItem!!.collapseActionView()
                return false
            }
            return true
        }
    override fun getLayoutId(): Int = R.layout.staff_fragment

    override fun onCreateHook() {
        adapter = StaffListAdapter(staffViewModel)
    }

    override fun setupViews() {
        binding.viewModel = staffViewModel
        binding.rvStaffList.adapter = adapter
        binding.rvStaffList.addItemDecoration(GridSpacingDecoration())
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_filter -> {
                    SelectionDialog.show(
                        parentFragmentManager,
                        resources.getString(R.string.staff_filter_title),
                        staffViewModel.filterItems(),
                        staffViewModel.selectedItem.value?.id ?: -1L,
                        SelectStaffHandler(this),
                        ClearStaffSelectionHandler(this)
                    )
                }
                R.id.menu_search -> {
                    // Each click on the search item attaches new expand and query listeners,
                    // replacing those from earlier clicks.
                    searchItem = item
                    searchView = item.actionView as SearchView
                    val searchManager =
                        requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
                    searchView!!.setSearchableInfo(
                        searchManager.getSearchableInfo(
                            requireActivity().componentName
                        )
                    )
                    searchItem!!.setOnActionExpandListener(StaffMenuExpandListener(this))
                    searchView!!.setOnQueryTextListener(StaffSearchListener(this))
                }
            }
            true
        }
        // Only STAFF sections are handled, and sectionFilters must be an ArrayList at runtime or
        // the cast throws.
        staffViewModel.section.observe(viewLifecycleOwner, Observer { section: Section ->
            if (section.type === SectionType.STAFF) {
                (section.sectionFilters as ArrayList<IdName>).let { filters ->
                    staffViewModel.filters.value = filters
                    // Clearing the single selection after the staff section arrives lets the
                    // selectedItem observer below restyle the filter icon as inactive.
                    staffViewModel.selectedItem.value = null
                }
            }
        })
        staffViewModel.selectedItem.observe(
            viewLifecycleOwner,
            Observer { filter: IdName? ->
                if (staffViewModel.status.value != null && staffViewModel.status.value !is LoadingResource) {
                    staffViewModel.toggleSelection(filter)
                }

                // This looks up the filter view inside the toolbar's first child; the null check
                // leaves the background untouched when it is not found there.
                val filterItem = binding.toolbar.getChildAt(0).findViewById<View>(R.id.menu_filter)
                if (filterItem != null) {
                    filterItem.setBackgroundResource(R.drawable.circle_menu_item_primary)
                    // An alpha of 0xFF (255) draws the circle fully opaque while a filter is
                    // selected; with no filter it drops to 25 of 255, leaving a faint circle.
                    filterItem.background.alpha = if (filter != null) 0xFF else 25
                }

                // The tint contrasts with the background: colorOnPrimary on the opaque circle,
                // colorPrimary on the faint one.
                binding.toolbar.menu.findItem(R.id.menu_filter).icon.setTint(
                    ContextUtils.getThemeColor(
                        requireContext(),
                        if (filter != null) R.attr.colorOnPrimary else R.attr.colorPrimary
                    )
                )
            })


        staffViewModel.staffMembers.observe(
            viewLifecycleOwner,
            Observer { pagedList ->
                adapter.submitList(pagedList)
                // Each new list jumps back to the first row, so a refiltered list is not shown
                // scrolled partway down.
                binding.rvStaffList.scrollToPosition(0)
            })

        staffViewModel.status.observe(viewLifecycleOwner, Observer { status: Resource<*>? ->
            if (status !is LoadingResource) {
                // The two views are always set opposite to each other, based on whether the
                // adapter currently holds any items.
                binding.rvStaffList.visibility =
                    if (!adapter.currentList.isNullOrEmpty()) View.VISIBLE else View.GONE
                binding.txtEmptyResults.visibility =
                    if (!adapter.currentList.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
    }

    companion object {
        const val defaultFilterId = 0
    }
}
