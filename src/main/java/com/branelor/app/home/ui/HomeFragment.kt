/*
 * Shows the home feed: a combined list, a snapping events carousel with dot tabs, a toolbar logo
 * and an optional menu. A school change and a swipe-to-refresh both write Unit to refreshSignal.
 * Every feedResource emission updates the binding's state and stops the spinner. Each non-loading
 * emission rebuilds the views and publishes the lists to the view model. The fragment is the
 * carousel's page listener, so snapping to an event selects the matching dot.
 */
package com.branelor.app.home.ui

import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.PagerSnapHelper
import app.ui.binding.AbstractCombinedFeedBinding
import fragment.BaseViewModelFragment
import fragment.NavigationViewModel
import app.mobile.core.common.glide.GlideApp
import app.main.resource.Resource
import app.feed.model.FeedResponse
import app.home.feed.EventsFeedAdapter
import app.home.feed.HomeFeedAdapter
import app.home.feed.CombinedFeedViewModel as HomeViewModel
import app.mobile.core.feed.home.SnapScrollListener
import app.home.feed.ToolbarIconTarget
import app.main.home.MainViewModel
import com.branelor.washington50.R

class HomeFragment : BaseViewModelFragment<AbstractCombinedFeedBinding>(),
    SnapScrollListener.PageListener {

    private val homeViewModel: HomeViewModel by viewModels(
        FragmentProvider(this),
        ParentFragmentProvider(this)
    )
    private val parentViewModel: MainViewModel by activityViewModels(ParentFragmentProvider(this))
    private lateinit var combinedFeedAdapter: HomeFeedAdapter

    override fun getLayoutId(): Int = R.layout.home_fragment

    override val viewModel: NavigationViewModel get() = homeViewModel

    override fun onResumeHook() {}

    override fun onCreateHook() {}

    override fun onBindingReady() {
        binding.viewModel = homeViewModel
    }

    override fun setupViews() {
        homeViewModel.school.observe(viewLifecycleOwner) {
            // Every school emission asks for a refresh, including the one redelivered when the
            // view is recreated.
            homeViewModel.refreshSignal.value = Unit
        }
        homeViewModel.feedResource.observe(viewLifecycleOwner) { resource ->
            binding.uiState = resource
            // The spinner stops on every emission, loading ones included.
            binding.srlHomeFeedFragment.isRefreshing = false
            if (resource !is Resource.LoadingResource) {
                parentViewModel.showNotificationPrompt()
                val feed = resource.data as FeedResponse
                // An empty logo URL leaves the toolbar icon as it was.
                if (feed.meta.logoUrl.isNotEmpty()) GlideApp.with(this)
                    .asDrawable()
                    .load(feed.meta.logoUrl)
                    .into(
                        ToolbarIconTarget(
                            ToolbarIcon(this)
                        )
                    )
                homeViewModel.feed.value = feed.listCombined
                if (!feed.listCombined.isNullOrEmpty()) {
                    // An empty or null list keeps whatever adapter an earlier result set.
                    combinedFeedAdapter = HomeFeedAdapter(
                        parentViewModel,
                        feed.listCombined,
                        homeViewModel
                    )
                    binding.rvCombinedFeed.adapter = combinedFeedAdapter
                }
                homeViewModel.events.value = feed.listEvents
                if (!feed.listEvents.isNullOrEmpty()) {
                    val adapter = EventsFeedAdapter(parentViewModel, feed.listEvents)
                    binding.rvCombinedFeedEvents.adapter = adapter
                    val itemCount = feed.listEvents.size
                    // Old dots are removed so that a later result doesn't append to the earlier
                    // result's tabs.
                    binding.tabLayout.removeAllTabs()
                    // The tab layout's first child holds one view per tab, so its i-th child is
                    // the tab just added.
                    val indicatorLayout = binding.tabLayout.getChildAt(0) as LinearLayout
                    for (i in 0 until itemCount) {
                        binding.tabLayout.apply {
                            // The second argument is true only while tabCount is still 0. For 3
                            // events this gives three dots with the first one selected.
                            addTab(
                                newTab().apply {
                                    setIcon(R.drawable.home_events_tab_selector)
                                },
                                tabCount == 0
                            )
                        }
                        // Disabled dots ignore taps, and they follow the carousel only through
                        // onPageSelected.
                        indicatorLayout.getChildAt(i).isEnabled = false
                    }
                    // The scroll listeners of an earlier result (its snap helper's and the dots')
                    // go before the new ones are added.
                    binding.rvCombinedFeedEvents.clearOnScrollListeners()
                    val snapHelper = PagerSnapHelper().also {
                        it.attachToRecyclerView(
                            binding.rvCombinedFeedEvents.apply {
                                // attachToRecyclerView throws if a fling listener is already set,
                                // so the one left by an earlier snap helper is cleared first.
                                onFlingListener = null
                            }
                        )
                    }
                    binding.rvCombinedFeedEvents.addOnScrollListener(
                        SnapScrollListener(
                            snapHelper,
                            SnapScrollListener.ScrollMode.NOTIFY_ON_SCROLL,
                            this
                        )
                    )
                }
                if (!feed.listMenus.isNullOrEmpty()) {
                    homeViewModel.menu.value = feed.listMenus.first()
                } else {
                    // No branch here makes the menu visible again on a later result.
                    binding.clMenu.isVisible = false
                }
            }
        }
        binding.srlHomeFeedFragment.setOnRefreshListener {
            homeViewModel.refreshSignal.value = Unit
        }
    }

    class ToolbarIcon(val homeFragment: HomeFragment)

    override fun onPageSelected(position: Int) {
        /**
         * getTabAt returns null past the last tab, so a position without a dot is ignored.
         */
        binding.tabLayout.getTabAt(position)?.select()
    }
}
