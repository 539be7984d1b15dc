/*
 * Shows a paged list of events, with toolbar actions to filter it and to toggle a calendar view,
 * and turns view-model emissions into system actions. setupViews wires every observer. A section
 * of type EVENTS supplies the filter list and clears the selection. A selected filter is written
 * into the repository's source factory, which is then invalidated to reload the list. After
 * loading, refreshState sets visibility, the empty text and the scroll target. calendarShown
 * carries a pair of (shown, animate), set from the menu or by collapsing the app bar. Map, share
 * and add-to-calendar emissions go to ContextUtils or to an ACTION_INSERT intent.
 */
package com.branelor.app.events.ui

import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.transition.TransitionManager
import android.view.View
import androidx.fragment.app.viewModels
import fragment.BaseViewModelFragment
import fragment.NavigationViewModel
import app.ui.views.SpacingItemDecoration
import app.main.resource.Resource
import app.ui.binding.CalendarScreenBinding
import app.calendar.viewmodel.ClearSelectionLambda
import app.calendar.viewmodel.CollapseOnScrollRunnable
import app.calendar.viewmodel.EventsAdapter
import app.calendar.viewmodel.EventsViewModel
import app.calendar.viewmodel.SelectEventLambda
import app.filters.FiltersDialog
import app.items.model.FilterItem
import app.items.model.SectionType
import com.branelor.washington50.R
import com.google.android.material.appbar.AppBarLayout
import java.io.Serializable
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs
import com.branelor.app.util.ContextUtils

class EventsFragment : BaseViewModelFragment<CalendarScreenBinding>() {

    companion object {
        val NO_OP_CODE = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.events_fragment
    }

    override val viewModel: EventsViewModel by viewModels { viewModelFactory }
    private lateinit var adapter: EventsAdapter

    val eventsViewModel: EventsViewModel
        get() = viewModel

    override fun onBindingReady() {
        // Gives the layout's data binding the view model, so bound expressions can read its state.
        binding.viewModel = eventsViewModel
    }
    override fun onResumeHook() {

    }

    override fun setupViews() {
        // Only an EVENTS section replaces the filter list and resets the selected filter to null;
        // other section types are ignored.
        viewModel.section.observe(viewLifecycleOwner, {
            val section = it

            if (section.type == SectionType.EVENTS) {
                eventsViewModel.filterList.value = section.sectionFilters
                eventsViewModel.selectedFilter.value = null
            }
        })
        binding.eventsToolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.events_filter -> {
                    // Passes -1 when no filter is selected, so the dialog gets the id of the
                    // current choice or -1.
                    val selectedFilterId = eventsViewModel.selectedFilterData
                        .value?.id ?: -1L

                    FiltersDialog().apply {
                        // Both callbacks receive this fragment, which exposes eventsViewModel to
                        // them.
                        onFilterSelected = SelectEventLambda(this@EventsFragment)
                        onNoFilterSelected = ClearSelectionLambda(this@EventsFragment)

                        arguments = Bundle().apply {
                            // If the filter list has not loaded yet, an empty array is sent, so
                            // the dialog receives no filters rather than null.
                            putSerializable(
                                "filters",
                                (eventsViewModel.filterListData.value?.toTypedArray()
                                    ?: arrayOf<FilterItem>()) as Serializable
                            )
                            putLong("selected_filter_id", selectedFilterId)
                        }
                    }.show(parentFragmentManager, FiltersDialog::class.java.simpleName)
                }

                R.id.menu_calendar -> {
                    // Flips the shown flag and asks for animation; if calendarShownData has no
                    // value yet, let yields null and null is written.
                    eventsViewModel.calendarShown.value =
                        eventsViewModel.calendarShownData.value?.let {
                            Pair(!it.first, true)
                        }
                }
            }
            // Every menu item, known or not, is reported as handled.
            true
        }

        adapter = EventsAdapter(eventsViewModel, binding.rvEventsList)
        // Adds 24 units of spacing between rows.
        binding.rvEventsList.addItemDecoration(SpacingItemDecoration(24))
        binding.rvEventsList.adapter = adapter

        viewModel.events.observe(viewLifecycleOwner, { list ->
            adapter.submitList(list)
            // Each new list resets the position to the top before any targeted scroll from
            // refreshState.
            binding.rvEventsList.scrollToPosition(0)
        })

        viewModel.refreshState.observe(viewLifecycleOwner, {
            // Loading emissions are skipped; any other result, success or error, updates the list
            // state.
            if (it !is Resource.LoadingResource) {
                if (adapter.currentList.isNullOrEmpty()) {
                    binding.rvEventsList.visibility = View.GONE
                } else {
                    binding.rvEventsList.visibility = View.VISIBLE
                    arguments?.let {
                        // getLong returns 0 when the key is absent, so a bundle without
                        // "idToScroll" searches for an event with id 0.
                        val idToScroll = it.getLong("idToScroll")
                        val indexToScroll =
                            adapter.currentList?.indexOfFirst { event -> event.id == idToScroll }

                        if (indexToScroll != null && indexToScroll >= 0) {
                            binding.rvEventsList.smoothScrollToPosition(indexToScroll)
                            // Scrolls smoothly to the target and posts CollapseOnScrollRunnable
                            // with the same index, so it runs after the scroll has started.
                            binding.rvEventsList.post(CollapseOnScrollRunnable(indexToScroll, this))
                        } else {
                            binding.rvEventsList.scrollToPosition(0)
                            binding.appBar.setExpanded(true)
                        }
                    } ?: binding.rvEventsList.run {
                        binding.rvEventsList.scrollToPosition(0)
                        binding.appBar.setExpanded(true)
                    }
                }

                // List and empty text use the same emptiness test, so exactly one of the two is
                // visible after each non-loading emission.
                binding.rvEventsList.visibility =
                    if (adapter.currentList.isNullOrEmpty()) View.GONE else View.VISIBLE

                binding.tvEventsEmptyResults.visibility =
                    if (adapter.currentList.isNullOrEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        })

        viewModel.selectedFilterData.observe(viewLifecycleOwner, {
            val currentFilterId = eventsViewModel.repository.sourceFactory.filterId
            // A null id means no filter is selected.
            val newFilterId = it?.id

            // The filter id is written only when it changes, but the data source is invalidated on
            // every emission, so even reselecting the same filter reloads the list.
            if (newFilterId != currentFilterId) {
                eventsViewModel.repository.sourceFactory.filterId = newFilterId
            }

            eventsViewModel.repository.sourceFactory.invalidate()

            // Looks up the item view inside the toolbar's first child; if none is found, the safe
            // call skips styling. An alpha of 255 is fully opaque and 25 is about a tenth, marking
            // whether a filter is active.
            binding.eventsToolbar.getChildAt(0).findViewById<View?>(R.id.events_filter)?.apply {
                setBackgroundResource(R.drawable.circle_menu_item_primary)
                background.alpha = if (it != null) 255 else 25
            }

            val eventsFilterIcon = binding.eventsToolbar.menu.findItem(R.id.events_filter).icon
            // The icon uses colorOnPrimary on the filled circle when a filter is set, and
            // colorPrimary on the faint circle otherwise.
            eventsFilterIcon.setTint(
                ContextUtils.getThemeColor(
                    requireContext(),
                    if (it != null) R.attr.colorOnPrimary else R.attr.colorPrimary
                )
            )
        })

        viewModel.eventToMapData.observe(viewLifecycleOwner, {
            ContextUtils.openMap(requireContext(), it.latitude, it.longitude)
        })

        viewModel.eventToShareData.observe(viewLifecycleOwner, {
            // For start A, end B, title "Run", empty description, a timed event and venue "Park",
            // the text is "A -> B", then "Run", then the parsed time followed by " | Park".
            ContextUtils.shareText(
                requireContext(), StringBuilder().run {
                    append("${it.startDate}")

                    if (it.startDate != it.endDate) {
                        append(" -> ${it.endDate}")
                    }

                    append("\n")

                    if (it.title.isNotEmpty()) {
                        append("${it.title}\n")
                    }

                    if (it.description.isNotEmpty()) {
                        append("${it.description}\n")
                    }

                    append(if (it.allDay) getString(R.string.all_day) else it.parsedTime)

                    if (it.venue.isNotEmpty()) {
                        append(" | ${it.venue}")
                    }

                    toString()
                }
            )
        })

        viewModel.eventToCalendarData.observe(viewLifecycleOwner, {
            val intent = Intent(Intent.ACTION_INSERT).apply {
                // This MIME type asks a calendar app to insert a single event, prefilled with the
                // extras below.
                type = "vnd.android.cursor.item/event"

                if (it.title.isNotEmpty()) {
                    putExtra(CalendarContract.Events.TITLE, it.title)
                }

                if (it.venue.isNotEmpty()) {
                    putExtra(CalendarContract.Events.EVENT_LOCATION, it.venue)
                }

                if (it.description.isNotEmpty()) {
                    putExtra(CalendarContract.Events.DESCRIPTION, it.description)
                }

                // Always sent, even for timed events, so the calendar app gets an explicit all-day
                // flag.
                putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, it.allDay)

                // formattedStart and formattedEnd must match "yyyy-MM-dd HH:mm:ss". A string that
                // does not match, such as a missing end, parses to null, so no time is passed.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

                putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, dateFormat.parse(it.formattedStart, ParsePosition(0))?.time)

                putExtra(CalendarContract.EXTRA_EVENT_END_TIME, dateFormat.parse(it.formattedEnd, ParsePosition(0))?.time)

                // Marks the new event as private and as busy time.
                putExtra(
                    CalendarContract.Events.ACCESS_LEVEL,
                    CalendarContract.Events.ACCESS_PRIVATE
                )

                putExtra(
                    CalendarContract.Events.AVAILABILITY,
                    CalendarContract.Events.AVAILABILITY_BUSY
                )
            }

            startActivity(intent)
        })

        viewModel.calendarShownData.observe(viewLifecycleOwner, {
            // The second element decides animation: true when it comes from the menu, false when
            // the app bar collapses.
            if (it.second) {
                TransitionManager.beginDelayedTransition(binding.coordinator)
            }
            val shown = it.first
            binding.eventsToolbar.getChildAt(0).findViewById<View?>(R.id.menu_calendar)?.apply {
                setBackgroundResource(R.drawable.circle_menu_item_primary)
            }

            // Alpha goes on the background set just above: full when the calendar is shown, faint
            // when hidden.
            binding.eventsToolbar.getChildAt(0).findViewById<View?>(R.id.menu_calendar)?.run {
                background?.alpha = if (shown) 255 else 25
            }

            // Picks the icon by position, so the calendar item must stay at index 1 in the toolbar
            // menu.
            val calendarIcon = binding.eventsToolbar.menu.getItem(1).icon
            calendarIcon.setTint(
                ContextUtils.getThemeColor(
                    requireContext(),
                    if (shown) R.attr.colorOnPrimary else R.attr.colorPrimary
                )
            )

            // GONE removes the calendar from layout, so the list takes its space.
            binding.calendar.visibility = if (shown) View.VISIBLE else View.GONE
        })

        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            if (abs(offset) == appBarLayout.totalScrollRange) {
                viewModel.calendarShown.value = Pair(false, false)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
