/*
 * Shows notifications in a list that refreshes when pulled, using a view model made by the base
 * fragment's factory. The adapter is created in onCreateHook and read in setupViews, so the
 * lateinit field must be set before setupViews runs. The paged list is fed into the adapter. A
 * pull to refresh, and any section update whose type is notifications, both call
 * clearNotifications. Each status that isn't loading switches between the list and the
 * empty-results text.
 */
package com.branelor.app.notifications.ui

import android.view.View
import androidx.fragment.app.viewModels
import app.items.model.SectionType
import app.notifications.presenter.di.NotificationsAdapter
import app.notifications.presenter.di.NotificationsViewModel
import app.main.resource.Resource
import app.ui.binding.NotificationsFragmentBinding
import fragment.BaseViewModelFragment
import fragment.NavigationViewModel
import com.branelor.washington50.R

class NotificationsFragment : BaseViewModelFragment<NotificationsFragmentBinding>() {

    /**
     * The view model is scoped to this fragment and built by viewModelFactory, which the base
     * class supplies.
     */
    private val notificationsViewModel by viewModels<NotificationsViewModel> { viewModelFactory }

    override fun getLayoutId(): Int = R.layout.notifications_fragment

    private lateinit var adapter: NotificationsAdapter

    override fun onCreateHook() {
        adapter = NotificationsAdapter()
    }

    override fun setupViews() {
        binding.rvNotifications.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener {
            notificationsViewModel.clearNotifications()
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is never touched after that.
        notificationsViewModel.pagedNotifications.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        notificationsViewModel.section.observe(viewLifecycleOwner) { section ->
            if (section.type == SectionType.NOTIFICATIONS) {
                notificationsViewModel.clearNotifications()
            }
        }

        notificationsViewModel.status.observe(viewLifecycleOwner) { resource ->
            if (resource !is Resource.LoadingResource){
                // Both visibilities come from the same empty-or-null test on the adapter's current
                // list, so exactly one of the list and the empty text shows. A loading status
                // leaves both as they were.
                binding.rvNotifications.visibility = (if (adapter.currentList == null || adapter.currentList!!.isEmpty()) View.GONE else View.VISIBLE)
                binding.tvEmptyResults.visibility = (if (adapter.currentList == null || adapter.currentList!!.isEmpty()) View.VISIBLE else View.GONE)
            }
        }
    }

    override fun onBindingReady() {
        binding.viewModel = notificationsViewModel
    }

    /**
     * Hands the notifications view model to the base class as its NavigationViewModel.
     */
    override val viewModel: NavigationViewModel
        get() = this.notificationsViewModel

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResumeHook() {
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
