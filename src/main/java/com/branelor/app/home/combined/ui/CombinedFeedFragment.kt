/*
 * Shows a paged list of combined feed items, with a toolbar filter that opens a selection dialog.
 * The list's view model uses this fragment as owner and this fragment's factory, and the
 * activity's main view model uses the same factory. When the school changes, the paged source is
 * pointed at the new section, the filter choices are replaced and the selection is cleared. A
 * selection is passed on only after a refresh has finished. Each finished refresh hides the list
 * if it is empty.
 */
package com.branelor.app.home.combined.ui

import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.ui.binding.ToolbarListBinding
import fragment.BaseViewModelFragment
import fragment.NavigationViewModel
import app.main.resource.Resource
import app.feed.combined.presenter.di.CombinedFeedAdapter
import app.feed.combined.presenter.di.CombinedFeedViewModel
import app.feed.combined.presenter.di.FeedItemClickHandler
import app.feed.combined.presenter.di.FeedRetryHandler
import app.main.home.MainViewModel
import app.selection.ui.SelectionDialog
import com.branelor.washington50.R

class CombinedFeedFragment :
    BaseViewModelFragment<ToolbarListBinding>() {


    val feedViewModel: CombinedFeedViewModel by viewModels(
        FragmentProvider(this),
        ParentFragmentProvider(this)
    )
    private val parentViewModel: MainViewModel by activityViewModels(ParentFragmentProvider(this))

    private lateinit var adapter: CombinedFeedAdapter


    override fun getLayoutId(): Int = R.layout.combined_feed_fragment

    override val viewModel: NavigationViewModel get() = feedViewModel


    override fun onResumeHook() {}

    override fun onCreateHook() {
        // setupViews reads this lateinit field, so onCreateHook has to run before it.
        adapter = CombinedFeedAdapter(feedViewModel)
    }

    override fun setupViews() {

        binding.viewModel = feedViewModel
        binding.rvCombineFeedList.adapter = adapter
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.live_feed_filter) {
                SelectionDialog.show(
                    parentFragmentManager,
                    "Select Filter",
                    feedViewModel.getCurrentItems(),
                    feedViewModel.selectedItem.value?.id ?: -1,
                    FeedItemClickHandler(this),
                    FeedRetryHandler(this)
                )
            }
            // Returning true marks every menu click as handled, including clicks on items other
            // than the filter.
            true
        }
        val decoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // If the divider drawable can't be loaded, the decoration keeps its default divider.
        requireContext().getDrawable(R.drawable.divider)?.let { decoration.setDrawable(it) }
        binding.rvCombineFeedList.addItemDecoration(decoration)
        feedViewModel.school.observe(viewLifecycleOwner) {
            val section = it.combinedFeedSection
            // Reload the paged feed only when the section changes
            val sourceFactory = feedViewModel.repository.dataSourceFactory
            // Equal ids skip the invalidate, so re-emitting the same school doesn't reload pages
            // already shown.
            if (sourceFactory.sectionId != section.id) {
                sourceFactory.sectionId = section.id
                sourceFactory.invalidate()
            }
            feedViewModel.itemsList.value = section.sectionFilters
            // Clearing the selection also triggers the selectedItem observer below. That observer
            // passes null to selectItem if a refresh has already finished.
            feedViewModel.selectedItem.value = null
        }
        feedViewModel.selectedItem.observe(viewLifecycleOwner) {
            // The change is applied only once the refresh state holds a finished result; while loading,
            // or before any result, the selection is ignored.
            if (feedViewModel.refreshState.value !is Resource.LoadingResource && feedViewModel.refreshState.value != null)
                feedViewModel.selectItem(it)
        }
        feedViewModel.feedItems.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            // Each new list jumps back to the top.
            binding.rvCombineFeedList.scrollToPosition(0)
        }
        feedViewModel.refreshState.observe(viewLifecycleOwner) {
            if (it !is Resource.LoadingResource) {
                parentViewModel.showNotificationPrompt()
                // The list is hidden whenever the adapter holds no items at this moment.
                binding.rvCombineFeedList.isGone = adapter.currentList.isNullOrEmpty()
            }
        }
    }
}
