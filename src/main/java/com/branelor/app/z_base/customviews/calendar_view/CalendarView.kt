/*
 * A month calendar in a ViewPager2 that acts as its own lifecycle owner, so its data binding and
 * view model observers run only while it is attached to a window. setViewModel must be called
 * before any page is selected, since the page callback reads the lateinit view model; it builds
 * the adapter and then feeds it months and pager positions. Selecting a page updates the header
 * text and, near either end of the list, launches a load of the neighbouring year.
 */
package com.branelor.app.z_base.customviews.calendar_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import app.calendar.viewmodel2.CalendarViewModel
import app.dates.model.CalendarMonthAdapter
import app.ui.binding.CalendarBinding
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CalendarView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet),
    LifecycleOwner {

    /**
     * Tells a reattach apart from the first attach, which sets RESUMED rather than STARTED.
     */
    private var wasDetached = false
    private val lifecycleRegistry = LifecycleRegistry(this)
    private val binding: CalendarBinding
    private lateinit var adapter: CalendarMonthAdapter
    private lateinit var viewModel: CalendarViewModel

    override val lifecycle: Lifecycle
        get() {
        return lifecycleRegistry
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The screen's view lifecycle ends this one when the screen is destroyed, which removes
        // the observers that setViewModel registered on the longer-lived view model.
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        })

        if (wasDetached) {
            // LiveData observers registered against this owner are active in both STARTED and
            // RESUMED, so either state restores updates after a detach.
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            wasDetached = false
        } else {
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        wasDetached = true
        // CREATED pauses the LiveData observers while the view is off-screen, without removing
        // them.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    init {
        binding = CalendarBinding.inflate(LayoutInflater.from(context), this, true)
        // Binding expressions observe LiveData through this view's own lifecycle.
        binding.lifecycleOwner = this
        clipChildren = false
        clipToPadding = false
        binding.vpCalendarView.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Page 0 changes neither the header nor the loaded years.
                    if (position > 0) {
                        val months = viewModel.monthsLive.value
                        if (months != null) {
                            val item = months[position]
                            viewModel.headerText.value = item.title
                            // Within the first 12 months, e.g. position 5 with date "2020-06",
                            // this asks for year 2019; item.monthKey must start with a numeric year
                            // before the first "-".
                            if (position < 12) {
                                // close to the start of the list: load the previous year
                                val year = item.monthKey.split("-").first().toInt() - 1
                                // Launched on the view model's scope, so the load runs on the main
                                // dispatcher and is not tied to this view's attachment.
                                viewModel.viewModelScope.launch(Dispatchers.Main) { viewModel.loadPastYear(year) }
                            } else if (position > months.size - 12) {
                                // close to the end of the list: load the next year
                                val year = item.monthKey.split("-").first().toInt() + 1
                                viewModel.viewModelScope.launch(Dispatchers.Main) { viewModel.loadFutureYear(year) }
                            }
                        }
                    }
                }
            }
        )
        // The registry stays INITIALIZED until the first attach moves it to STARTED.
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    fun setViewModel(calendarViewModel: CalendarViewModel) {
        viewModel = calendarViewModel
        binding.viewModel = viewModel

        adapter = CalendarMonthAdapter(calendarViewModel)
        binding.vpCalendarView.adapter = adapter

        viewModel.monthsLive.observe(
            this,
            Observer {
                // Updates reach the adapter only while this view's lifecycle is at least STARTED.
                adapter.submitList(it)
            }
        )

        viewModel.pagerPosition.observe(
            this,
            Observer {
                // pagerPosition is used directly as a page index; the jump is not animated.
                binding.vpCalendarView.setCurrentItem(it, false)
            }
        )
    }
}
