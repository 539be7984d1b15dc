/*
 * Shows the dining list by wiring a DiningViewModel to a paged adapter, a toolbar filter menu and
 * a disclaimer button. When the section changes to a dining section, its filters are loaded and
 * the selection is cleared. Picking a filter in the dialog sets selectedFilter, and changes to
 * selectedFilterData replace the source key and restyle the filter icon. Each new paged list stops
 * the refresh spinner and scrolls to the top. A status that is not loading selects the first item
 * shown. onCreateHook builds the adapter, so it must run before setupViews attaches it.
 */
package com.branelor.app.dining

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.createViewModelLazy
import app.dining.DiningAdapter
import app.dining.DiningViewModel
import app.filters.FiltersDialog
import app.items.model.FilterItem
import app.items.model.SectionType
import app.main.resource.Resource
import app.ui.binding.FragmentBinding
import com.branelor.app.util.ContextUtils
import fragment.BaseViewModelFragment
import fragment.NavigationViewModel
import com.branelor.washington50.R

class DiningFragment : BaseViewModelFragment<FragmentBinding>() {

    /**
     * The store comes from this fragment itself, so the view model lives as long as the fragment
     * and is built by the base class's viewModelFactory.
     */
    val diningViewModel: DiningViewModel by createViewModelLazy(
        DiningViewModel::class,
        ViewModelStoreProvider(FragmentProvider(this)),
        { viewModelFactory }
    )
    private lateinit var diningAdapter: DiningAdapter

    override fun getLayoutId(): Int = R.layout.dining_fragment

    override val viewModel: NavigationViewModel
        get() = diningViewModel

    override fun onCreateHook() {
        diningAdapter = DiningAdapter(diningViewModel)
    }

    override fun setupViews() {
        with(diningViewModel) {
            section.observe(viewLifecycleOwner, { section ->
                if (section.type == SectionType.DINING) {
                    updateFilters(section.sectionFilters)
                    // Clearing the selection after loading new filters keeps an earlier choice
                    // from carrying over into another section.
                    selectedFilter.value = null
                }
            })
        }

        binding.rvDiningFragment.setAdapter(diningAdapter)

        binding.toolbar.setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener { item ->
            if (item.itemId == R.id.menu_filter) {
                diningViewModel.run {
                    // With no filter selected, the dialog receives -1 as the selected id.
                    val filterId = selectedFilterData.value?.id ?: -1L
                    // A null filter list gives the dialog an empty array.
                    val list = filterListData.value as ArrayList<FilterItem>?
                    val selectedList = list?.toTypedArray() ?: emptyArray()
                    showFilters(filterId, selectedList)
                }
            }
            // Returning true marks every menu click as handled, not only the filter item.
            true
        })

        with(diningViewModel) {
            pagedItems.observe(viewLifecycleOwner, {
                diningAdapter.submitList(it)
                binding.srlDiningFragment.isRefreshing = false
                // Only a non-empty list scrolls and expands the app bar, so an empty result leaves
                // the view where it was.
                if (!diningAdapter.getCurrentList().isNullOrEmpty()) {
                    binding.rvDiningFragment.scrollToPosition(initialPosition)
                    binding.mAppBar.setExpanded(true)
                }
            })
            status.observe(viewLifecycleOwner, {
                binding.setSearchViewModel(it)
                // Any status other than loading, such as success or error, makes the first item
                // the selection when items are present.
                if (it !is Resource.LoadingResource && !diningAdapter.getCurrentList().isNullOrEmpty()) {
                    selection.value = diningAdapter.getCurrentList()?.first()
                }
            })
            selectedFilterData.observe(viewLifecycleOwner, {
                setSourceKey(it?.id)
                initializeStyleFilter(it)
            })

            summary.observe(viewLifecycleOwner, {
                binding.bDiningDisclaimer.isEnabled = true
                // A null disclaimer leaves the button text null.
                binding.bDiningDisclaimer.text = it.data.disclaimer?.second
            })
        }
    }

    private fun showFilters(selectedId: Long, filters: Array<FilterItem>) {
        FiltersDialog().apply {
            onFilterSelected = this@DiningFragment::selectItem
            onNoFilterSelected = this@DiningFragment::selectEmptyItem

            arguments = Bundle().also { bundle ->
                bundle.putSerializable("filters", filters)
                bundle.putLong("selected_filter_id", selectedId)
            }
        }.show(parentFragmentManager, FiltersDialog::class.java.simpleName)
    }

    // Highlights the filter menu item while a filter is selected.
    private fun initializeStyleFilter(filter: FilterItem?) {
        binding.toolbar.let { toolbar ->
            val filterIcon = toolbar.getChildAt(0).findViewById<View>(R.id.menu_filter)
            if (filterIcon != null) {
                filterIcon.setBackgroundResource(R.drawable.circle_menu_item_primary)
                val background = filterIcon.background
                // A selected filter makes the circle fully opaque (255). With no filter it stays
                // faint (25 of 255).
                background.alpha = if (filter != null) 255 else 25
            }
            val item = toolbar.menu.findItem(R.id.menu_filter)

            // The tint switches between colorOnPrimary and colorPrimary so the icon contrasts with
            // the circle's current opacity.
            item.icon.setTint(
                ContextUtils.getThemeColor(requireContext(), if (filter != null) R.attr.colorOnPrimary else R.attr.colorPrimary)
            )
        }
    }

    private fun setSourceKey(locationId: Long?) {
        diningViewModel.replaceSourceKey(locationId)
    }

    private fun selectItem(item: FilterItem) {
        diningViewModel.selectedFilter.value = item
    }

    private fun selectEmptyItem() {
        diningViewModel.selectedFilter.value = null
    }

    override fun onBindingReady() {
        binding.setDetailViewModel(diningViewModel)
    }

    override fun onResumeHook() {
    }

    companion object {
        /**
         * Position 0 is the top of the list.
         */
        const val initialPosition = 0
    }

}
