/*
 * Shows a paged news feed in a RecyclerView, with a toolbar button that opens a FiltersDialog.
 * setupViews registers observers on the view model: section updates replace the filter list and
 * clear the selection, paged articles go to the adapter, load-state changes switch between the
 * list and the empty message and set the scroll position, and filter changes push the filter id
 * into the repository's data source factory and invalidate it. newsAdapter is created inside
 * setupViews, so it is set before any observer that reads it is registered.
 */
package com.branelor.app.news

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import app.filters.FiltersDialog
import app.items.model.FilterItem
import app.items.model.SectionType
import app.main.resource.Resource
import app.news.list.ClearSelectionHandler
import app.news.list.CollapseAppBarRunnable
import app.news.list.NewsAdapter
import app.news.list.NewsSelectionHandler
import app.news.list.NewsViewModel
import app.ui.binding.NewsBinding
import com.branelor.washington50.R
import com.branelor.app.util.ContextUtils
import fragment.BaseViewModelFragment
import fragment.NavigationViewModel
import java.io.Serializable

class NewsFragment : BaseViewModelFragment<NewsBinding>() {

    val newsViewModel by viewModels<NewsViewModel> { viewModelFactory }
    /**
     * lateinit: reading it before setupViews assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var newsAdapter: NewsAdapter

    override fun getLayoutId() = R.layout.news_fragment

    override fun onBindingReady() {
        binding.setViewModel(newsViewModel)
    }

    override val viewModel: NavigationViewModel get() = newsViewModel

    override fun setupViews() {
        newsViewModel.section.observe(
            viewLifecycleOwner, Observer { section ->
                if (section.type == SectionType.NEWS) {
                    // Only NEWS sections reset the filters: the section's filters replace the list
                    // and any earlier selection is cleared to null.
                    newsViewModel.filterList.value = section.sectionFilters
                    newsViewModel.selectedFilter.value = null
                }
            }
        )

        newsAdapter = NewsAdapter(newsViewModel)

        // LIST
        val itemDecoration = DividerItemDecoration(requireContext(), LinearLayout.VERTICAL)
        // getDrawable can return null; the decoration then keeps its default divider.
        ContextCompat.getDrawable(requireContext(), R.drawable.divider)
            ?.let { drawable -> itemDecoration.setDrawable(drawable) }
        binding.rvNews.addItemDecoration(itemDecoration)
        binding.rvNews.adapter = newsAdapter

        // FILTER
        binding.toolbar.menu
        // Returns true for every item, so each click counts as handled, even ids other than the
        // filter item.
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.news_menu_filter -> {
                    // -1L marks "nothing selected" when there is no filter, so the dialog is sent
                    // -1.
                    val selectedFilterId = newsViewModel.selectedFilterData.value?.id ?: -1L
                    // A null filter list becomes an empty array, so the Bundle always holds an
                    // array under "filters".
                    val filters = newsViewModel.filterListData.value?.toTypedArray() ?: emptyArray<FilterItem>()
                    FiltersDialog().apply {
                        onFilterSelected = NewsSelectionHandler(this@NewsFragment)
                        onNoFilterSelected = ClearSelectionHandler(this@NewsFragment)
                        arguments = Bundle().apply {
                            putSerializable("filters", filters as Serializable)
                            putLong("selected_filter_id", selectedFilterId)
                        }
                        show(this@NewsFragment.parentFragmentManager, FiltersDialog::class.java.simpleName)
                    }
                }
            }
            true
        }

        newsViewModel.pagedNewsArticles.observe(
            viewLifecycleOwner,
            Observer { articles ->
                newsAdapter.submitList(articles)
            }
        )

        newsViewModel.newsFeedLoadState.observe(
            viewLifecycleOwner,
            Observer { resource ->
                if (resource !is Resource.LoadingResource) {
                    // Runs only once loading has finished. The list is shown only when the adapter
                    // holds articles.
                    if (!newsAdapter.currentList.isNullOrEmpty()) {
                        binding.rvNews.visibility = View.VISIBLE
                        val args = arguments
                        args?.let {
                            // getLong returns 0 when "idToScroll" is absent. If no article has
                            // that id, indexOfFirst gives -1 and the list jumps to the top with
                            // the app bar expanded.
                            val newsId = args.getLong("idToScroll")
                            val adapterPosition = newsAdapter.currentList?.indexOfFirst { it.id == newsId }
                            if (adapterPosition != null && adapterPosition >= 0) {
                                binding.rvNews.smoothScrollToPosition(adapterPosition)
                                // Posted so that the runnable runs on a later pass of the message
                                // queue, after the smooth scroll has been started.
                                binding.rvNews.post(CollapseAppBarRunnable(adapterPosition, PositionObserver(this@NewsFragment)))
                            } else {
                                binding.rvNews.scrollToPosition(0)
                                binding.mAppBar.setExpanded(true)
                            }
                        } ?: run {
                            binding.rvNews.scrollToPosition(0)
                            binding.mAppBar.setExpanded(true)
                        }
                    } else {
                        binding.rvNews.visibility = View.GONE
                    }
                    // The empty message is shown exactly when the list was hidden above.
                    binding.tvNewsFragmentNoPosts.visibility = if (newsAdapter.currentList.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
            }
        )

        newsViewModel.selectedFilterData.observe(
            viewLifecycleOwner,
            Observer { newsFilterItem ->

                val newsId = newsFilterItem?.id
                // Clearing the filter sets filterId to null. The id is written only when it
                // changed, but invalidate below runs on every emission, so choosing the same
                // filter again still reloads the feed.
                if (newsId != newsViewModel.newsRepository.dataSourceFactory.filterId) {
                    newsViewModel.newsRepository.dataSourceFactory.filterId = newsId
                }

                newsViewModel.newsRepository.dataSourceFactory.invalidate()

                // Relies on the toolbar's first child holding the menu views; when the item view
                // is not found, the background update is skipped.
                val currentFilterBackground = binding.toolbar.getChildAt(0).findViewById<View>(R.id.news_menu_filter)
                currentFilterBackground?.let {
                    currentFilterBackground.setBackgroundResource(R.drawable.circle_menu_item_primary)
                    // A selected filter gets a fully opaque circle (255), and no filter gets a
                    // faint one (25).
                    currentFilterBackground.background.setAlpha(if (newsFilterItem != null) 255 else 25)
                }

                // The icon uses colorOnPrimary on the solid circle and colorPrimary on the faint
                // one, so it stays visible in both states.
                binding.toolbar.menu.findItem(R.id.news_menu_filter).icon.setTint(
                    ContextUtils.getThemeColor(requireContext(),
                        if (newsFilterItem != null) R.attr.colorOnPrimary else R.attr.colorPrimary
                    )
                )
            }
        )
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onResumeHook() {
    }

    /**
     * Gives CollapseAppBarRunnable a reference to this fragment and holds nothing else.
     */
    class PositionObserver(val fragment: NewsFragment)

    companion object {
        const val NO_SCROLL = 0
    }
}
