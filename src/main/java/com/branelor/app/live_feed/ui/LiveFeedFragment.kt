/*
 * Shows a paged live feed list with a toolbar filter menu. Section updates load the available
 * filters and clear any chosen one. Picking a filter in the dialog changes the filter id on the
 * source factory and invalidates the data source so pages reload. Each new paged list scrolls the
 * list to the top. Once the network state is no longer loading, the list or an empty-feed message
 * is shown, and the list may scroll to a requested item id.
 */
package com.branelor.app.live_feed.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import app.live_feed.model.data.LiveFeed
import fragment.BaseViewModelFragment
import app.main.resource.Resource
import app.ui.binding.ListScreenBinding
import app.filters.FiltersDialog
import app.list.viewmodel.LiveFeedItemClickHandler
import app.list.viewmodel.LiveFeedListAdapter
import app.list.viewmodel.LiveFeedRetryHandler
import app.list.viewmodel.StaffMemberViewModel
import app.items.model.FilterItem
import app.items.model.SectionType
import com.branelor.washington50.R
import com.branelor.app.util.ContextUtils

class LiveFeedFragment : BaseViewModelFragment<ListScreenBinding>() {

    /**
     * Scoped to this fragment and built by the base class's viewModelFactory, so it lives only as
     * long as this fragment.
     */
    private val liveFeedViewModel: StaffMemberViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )

    private lateinit var adapter: LiveFeedListAdapter

    override fun getLayoutId() = R.layout.live_feed_fragment

    override val viewModel get() = liveFeedViewModel

    /**
     * All observers use viewLifecycleOwner, so they stop when the view is destroyed.
     */
    override fun setupViews() {
        liveFeedViewModel.section.observe(viewLifecycleOwner) {
            // Only a LIVE_FEED section replaces the filter list; a null selection means no filter
            // is applied.
            if (it.type == SectionType.LIVE_FEED) {
                liveFeedViewModel.mutableFilters.value = it.sectionFilters
                liveFeedViewModel.mutableFilterSelection.value = null
            }
        }

        adapter = LiveFeedListAdapter(liveFeedViewModel)

        val decoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            requireContext().getDrawable(R.drawable.divider)?.let {
                setDrawable(it)
            }
        }

        binding.rvLiveFeedList.apply {
            addItemDecoration(decoration)
            adapter = this@LiveFeedFragment.adapter
        }

        binding.liveFeedToolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.live_feed_filter -> {
                    // -1L stands for no current selection when the dialog opens.
                    val selectedId = liveFeedViewModel.filterSelection.value?.id ?: -1L
                    FiltersDialog().run {
                        val filters = mutableListOf<FilterItem>()
                        liveFeedViewModel.filters.value?.let { filters.addAll(it) }
                        this.onFilterSelected = LiveFeedItemClickHandler(this@LiveFeedFragment)
                        this.onNoFilterSelected = LiveFeedRetryHandler(this@LiveFeedFragment)
                        arguments = Bundle().apply {
                            // Copied into a new list so the dialog gets an array even when filters
                            // has no value yet; it is then empty.
                            putSerializable("filters", filters.toTypedArray())
                            putLong("selected_filter_id", selectedId)
                        }
                        show(
                            this@LiveFeedFragment.parentFragmentManager,
                            FiltersDialog::class.java.simpleName
                        )
                    }
                }
            }
            true
        }

        liveFeedViewModel.pagedList.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list as PagedList<LiveFeed>)
            // Every new list submission jumps back to the top; the network observer below may then
            // scroll to a requested item.
            binding.rvLiveFeedList.scrollToPosition(DEFAULT_INDEX)
        }

        /*
         * Observe network state to determine when the pagedList is refreshed
         */
        liveFeedViewModel.networkState.observe(viewLifecycleOwner) { networkState ->
            if (networkState !is Resource.LoadingResource) {
                if (adapter.currentList.isNullOrEmpty()) {
                    binding.rvLiveFeedList.visibility = View.GONE
                } else {
                    binding.rvLiveFeedList.visibility = View.VISIBLE

                    // indexOfFirst gives -1 when no item matches, so with ids 5, 9, 12 and
                    // idToScroll 7 the check below fails and the list stays at the top.
                    val idLocation = adapter.currentList?.indexOfFirst {
                        it.id == arguments?.getLong("idToScroll")
                    }

                    if (idLocation != null && idLocation >= DEFAULT_INDEX) {
                        binding.rvLiveFeedList.smoothScrollToPosition(idLocation)
                    } else {
                        binding.rvLiveFeedList.scrollToPosition(DEFAULT_INDEX)
                    }
                }

                binding.tvLiveFeedNoPosts.visibility =
                    if (adapter.currentList.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        }

        // Each emission, including null for no filter, invalidates the data source, so pages
        // reload even when the id is unchanged.
        liveFeedViewModel.filterSelection.observe(viewLifecycleOwner) { filter ->
            liveFeedViewModel.dataSourceFactory.sourceFactory.apply {
                val newFilterId = filter?.id
                if (newFilterId != filterId) {
                    // the filter changed, so keep its id as the new key
                    filterId = newFilterId
                }
                // invalidate the current datasource so the data is loaded again
                invalidate()
            }

            // Finding the menu item view through the toolbar's first child can give null, in which
            // case the background is left as it is.
            binding.liveFeedToolbar.getChildAt(DEFAULT_INDEX).findViewById<View>(R.id.live_feed_filter)?.apply {
                setBackgroundResource(R.drawable.circle_menu_item_primary)
                // to highlight when filtering, change opacity of circle background
                background.alpha = if (filter != null) 255 else 25
            }

            // The icon tint follows the background: colorOnPrimary over the solid circle,
            // colorPrimary over the faint one.
            binding.liveFeedToolbar.menu.findItem(R.id.live_feed_filter).icon.setTint(
                ContextUtils.getThemeColor(
                    requireContext(),
                    if (filter != null) R.attr.colorOnPrimary else R.attr.colorPrimary
                )
            )
        }
    }

    override fun onResumeHook() {
        // Do nothing
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBindingReady() {
        // Hands the ViewModel to the bound layout so its binding expressions can read it.
        binding.setViewModel(liveFeedViewModel)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
