/*
 * Shows the athletics schedule as a list with a calendar panel that can be toggled and a set of
 * sport filters, all driven by the view model's LiveData. setupViews creates the adapter first,
 * because the observers it then registers all use it. The loaded section supplies the filters, the
 * filter dialog posts the chosen sports, and the selected-sports observer pushes their ids into
 * the repository's data source factory and invalidates it. Calendar visibility is a pair (shown,
 * animate) written by the toolbar button and by the app bar collapsing, and read by one observer
 * that restyles the toolbar and shows or hides the calendar.
 */
package com.branelor.app.athletics.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.transition.TransitionManager
import android.view.View
import androidx.fragment.app.viewModels
import fragment.BaseViewModelFragment
import app.items.model.SectionType
import app.main.resource.Resource
import app.athletics.ui.AthleticsScheduleAdapter
import app.athletics.ui.AthleticsViewModel
import app.athletics.ui.RoundedScoreSpan
import app.selection.ui.SelectionDialog
import app.ui.binding.AthleticsFragmentBinding
import app.ui.views.SpacingItemDecoration
import com.branelor.app.util.ContextUtils
import com.branelor.washington50.R
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class AthleticsFragment: BaseViewModelFragment<AthleticsFragmentBinding>() {
    private companion object {
        /**
         * Used as the toolbar child index, the menu item index and the scroll position, so each of
         * these means the first one.
         */
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutId() = R.layout.athletics_fragment

    override val viewModel: AthleticsViewModel by viewModels { viewModelFactory }

    private lateinit var adapter: AthleticsScheduleAdapter
    override fun setupViews() {
        // This must run before any observer below is registered, since they read the lateinit
        // adapter.
        adapter = AthleticsScheduleAdapter(viewModel, binding.rvAthletics)
        binding.rvAthletics.addItemDecoration(SpacingItemDecoration(24))
        binding.rvAthletics.adapter = adapter

        // When the athletics section is loaded, its filters become the selectable sports
        // and the current selection is cleared.
        viewModel.section.observe(viewLifecycleOwner,
            {
                if (it.type == SectionType.ATHLETICS) {
                    it.sectionFilters.let { filters ->
                        viewModel.mutableSportFilters.value = filters
                        viewModel.mutableSelectedSports.postValue(emptyList())
                    }
                }
            }
        )
        binding.athleticsToolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.athletics_menu_calendar -> {
                    // Flips the calendar flag and sets the second flag to true so the observer
                    // animates the change. Nothing happens while calendarShown has no value yet.
                    viewModel.mutableCalendarShown.value =
                        viewModel.calendarShown.value?.let { !it.first to true }
                }
            }
            true
        }

        viewModel.scheduleEvents.observe(viewLifecycleOwner, {
            adapter.submitList(it)
        })

        viewModel.calendarShown.observe(viewLifecycleOwner, {
            // The transition runs only when the second flag is true; the collapse listener writes
            // false for it, so that change is not animated.
            if (it.second) {
                TransitionManager.beginDelayedTransition(binding.coordinatorLayout)
            }

            // When shown, the calendar item gets the circle background fully opaque (alpha 255)
            // with an onPrimary icon; when hidden, the background drops to alpha 25 and the icon
            // uses the primary colour.
            it?.first?.let { calendarToggled ->
                binding.athleticsToolbar.getChildAt(DEFAULT_INDEX)
                    .findViewById<View>(R.id.athletics_menu_calendar)
                    ?.setBackgroundResource(R.drawable.circle_menu_item_primary)

                binding.athleticsToolbar.getChildAt(DEFAULT_INDEX)
                    .findViewById<View>(R.id.athletics_menu_calendar)
                    ?.background?.alpha =
                    if (calendarToggled) 255 else 25

                binding.athleticsToolbar.menu.getItem(DEFAULT_INDEX).icon.setTint(
                    ContextUtils.getThemeColor(
                        requireContext(),
                        if (calendarToggled) R.attr.colorOnPrimary else R.attr.colorPrimary
                    )
                )

                binding.calendar.visibility  = if (calendarToggled) View.VISIBLE else View.GONE
            }
        })

        binding.fabOpenFilters.setOnClickListener {
            // The dialog opens with the current selection checked; a filter or selection list
            // without a value becomes an empty array.
            SelectionDialog.showWithDefaults(
                fragmentManager = childFragmentManager,
                title  = getString(R.string.choose_team_sport),
                items = viewModel.sportFilters.value?.toTypedArray() ?: arrayOf(),
                selectedItems = viewModel.selectedSports.value?.toTypedArray() ?: arrayOf(),
                onMultiSelection = {
                    viewModel.mutableSelectedSports.postValue(it)
                }
            )
        }

        viewModel.selectedSports.observe(viewLifecycleOwner,{
            it.let { filters ->
                val ids = mutableListOf<Long>()
                // Collects each selected sport's id, in selection order.
                filters.map {
                    ids.add(it.id)
                }
                // The ids are replaced before invalidate so that the reload triggered by
                // invalidate reads the new filter.
                viewModel.repository.athleticsDataSourceFactory.let { source ->
                    source.filterIds.clear()
                    source.filterIds.addAll(ids)
                    source.invalidate()
                }

                viewModel.filterIds = ids

                if (filters.isEmpty()) {
                    binding.fabOpenFilters.text = getString(R.string.choose_team_sport)
                } else {
                    // For 3 sports the text is two spaces, "3", three spaces, then the label, so
                    // the first 5 characters cover the number and the two spaces on each side of
                    // it.
                    binding.fabOpenFilters.text =
                        SpannableString(
                            """  %s   %s""".format(
                                filters.size,
                                getString(R.string.team_sport_selected)
                            )
                        ).apply {
                            // The end index grows from 5 to 6 when the count has two digits, so
                            // the padding around 12 is also shrunk and styled.
                            setSpan(
                                RelativeSizeSpan(0.85f),
                                0,
                                if (filters.size < 10) 5 else 6,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            setSpan(
                                RoundedScoreSpan(context),
                                0,
                                if (filters.size < 10) 5 else 6,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                }
            }
        })
        // Codes 0, 1 and 2 select calendar insert, share and map in EventActionObserver.
        viewModel.gameToShare.observe(viewLifecycleOwner, EventActionObserver(1, this))
        viewModel.gameToMap.observe(viewLifecycleOwner, EventActionObserver(2, this))

        viewModel.status.observe(viewLifecycleOwner, {
            // Visibility is decided only once loading has finished: a non-empty list is shown,
            // scrolled to the top, with the app bar expanded; otherwise the empty-results text
            // replaces it.
            if (it !is Resource.LoadingResource) {
                binding.rvAthletics.visibility =
                    if (!adapter.currentList.isNullOrEmpty()) View.VISIBLE else View.GONE
                binding.txtEmptyResults.visibility =
                    if (!adapter.currentList.isNullOrEmpty()) View.GONE else View.VISIBLE
                if (!adapter.currentList.isNullOrEmpty()) {
                    binding.rvAthletics.scrollToPosition(DEFAULT_INDEX)
                    binding.appBarLayout.setExpanded(true)
                }
            }
        })

        viewModel.gameToCalendar.observe(viewLifecycleOwner, EventActionObserver(0, this))

        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
                viewModel.mutableCalendarShown.value = false to false
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBindingReady() {
        binding.viewModel = viewModel
    }
}
