/*
 * Builds month-by-month calendar grids for a pager and tracks which dates carry events. All grids
 * come from one shared Calendar. The covered years start as the previous, current and next year
 * and grow through loadPastYear and loadFutureYear; previousYear and nextYear record that span.
 * Each year that gets built also starts an event load, and CalendarEventObserver writes its result
 * into eventDatesByYear, which calendarEventDates flattens into one list. A filters source reloads
 * events for every year in the span whenever the filters change.
 */
package app.calendar.viewmodel2

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.dates.model.CalendarDay
import app.dates.model.CalendarMonth
import app.items.model.FilterItem
import app.ui.calendar.data.CalendarApiHolder
import app.ui.calendar.data.CalendarDatesDataSource
import fragment.NavigationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale

abstract class CalendarViewModel(val calendarRepository: CalendarApiHolder) : NavigationViewModel() {

    /**
     * This is the shared cursor for building months. loadMonthsForYear leaves it on the first of
     * January of the year after the one it built, so later reads do not give today.
     */
    private val calendar: Calendar = Calendar.getInstance()
    // The day cells and the today button write the selection
    @JvmField
    val selectedDate = MutableLiveData<String>(DATE_FORMAT_Y_M_D.format(calendar.time))
    @JvmField
    val monthTitle = MutableLiveData("")
    @JvmField
    val headerText = MutableLiveData<String>()
    val months = MutableLiveData<List<CalendarMonth>>()
    val monthsLive: LiveData<List<CalendarMonth>> = months
    // The today button moves the pager back to the current month's page
    @JvmField
    val currentMonthPosition = MutableLiveData<Int>()
    @JvmField
    val pagerPosition = MutableLiveData<Int>()
    private val previousYear = MutableLiveData<Int>()
    private val nextYear = MutableLiveData<Int>()
    /**
     * Maps each year to its event dates. It starts as an empty map because the observer only
     * writes into an existing value.
     */
    val eventDatesByYear: MediatorLiveData<MutableMap<Int, List<String>>> = MediatorLiveData<MutableMap<Int, List<String>>>().apply {
        value = mutableMapOf()
    }
    @JvmField
    val calendarEventDates: LiveData<List<String>> = liveData(context = Dispatchers.IO, timeoutInMs = 5000L) {
        eventDatesByYear.asFlow().collectLatest { datesMap ->
            emit(ArrayList<String>().apply { datesMap.forEach { addAll(it.value) } })
        }
    }

    init {
        viewModelScope.launch(Dispatchers.Main) {
            val currentYear = calendar.get(Calendar.YEAR)
            val currentMonth = calendar.get(Calendar.MONTH)
            // Three years in order give 36 months, with the previous year first.
            val months = ArrayList<CalendarMonth>().apply {
                addAll(loadMonthsForYear(currentYear - 1))
                addAll(loadMonthsForYear(currentYear))
                addAll(loadMonthsForYear(currentYear + 1))
            }
            previousYear.value = currentYear - 1
            nextYear.value = currentYear + 1
            this@CalendarViewModel.months.value = months
            // The current year's months sit at indices 12 to 23, so April (MONTH 3) lands at index
            // 15.
            currentMonthPosition.value = currentMonth + 12
            pagerPosition.value = currentMonth + 12
        }
        viewModelScope.launch(Dispatchers.Main) {
            // Each filters emission starts a fresh load for every year from previousYear to
            // nextYear. Nothing loads until init has set both years.
            eventDatesByYear.addSource(getFilters()) { filters ->
                val prev = previousYear.value
                val next = nextYear.value
                if (prev != null && next != null) {
                    for (y in prev..next) {
                        loadYearEvents(y, filters)
                    }
                }
            }
        }
    }

    fun onDateSelected(date: String) = updateSelectedDate(date)

    /**
     * The chosen date string is passed to the subclass as its filter value.
     */
    fun updateSelectedDate(date: String) = setFilter(date)

    fun onFabClicked() = reload()

    open fun refresh() {
        // Removing the filters source stops later filter changes from reloading events.
        eventDatesByYear.removeSource(getFilters())
    }

    /**
     * ------------------------- Calendar data loading
     */

    private fun loadYearEvents(year: Int, filters: List<FilterItem>) {
        // Adds one source per call, and CalendarEventObserver removes that source once the result
        // is no longer loading.
        val yearEvents = CalendarDatesDataSource(calendarRepository, filters, year).resultFlow.asLiveData()
        eventDatesByYear.addSource(yearEvents, CalendarEventObserver(this, yearEvents, year))
    }

    private fun loadMonthsForYear(selectedYear: Int): List<CalendarMonth> {
        // This is launched on Main from Main code, so the event load is queued to run after this
        // function returns and does not hold up building the grids.
        viewModelScope.launch(Dispatchers.Main) {
            loadYearEvents(selectedYear, getFilters().value ?: emptyList())
        }
        calendar.set(Calendar.YEAR, selectedYear)
        calendar.set(Calendar.MONTH, 0)
        // Building starts on the first of January, and the outer loop ends once adding days rolls
        // the calendar into the next year.
        calendar[Calendar.DATE] = 1
        val months = ArrayList<CalendarMonth>()
        while (calendar[Calendar.YEAR] == selectedYear) {
            val month = calendar[Calendar.MONTH]
            val calendarDays = ArrayList<CalendarDay>()
            // Empty cells before the first day of the month, weeks starting on Monday
            val blankCount = if (calendar[Calendar.DAY_OF_WEEK] == 1) 6 else calendar[Calendar.DAY_OF_WEEK] - 2
            if (blankCount > 0) {
                val blankDays: MutableList<CalendarDay> = MutableList(blankCount) { CalendarDay() }
                calendarDays.addAll(blankDays)
            }
            val monthKey = DATE_FORMAT_Y_M.format(calendar.time)
            var monthTitle = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US)
            // A null display name leaves the title as a leading space and the year.
            if (monthTitle == null) monthTitle = ""
            monthTitle = "$monthTitle $selectedYear"
            while (calendar[Calendar.MONTH] == month) {
                // Each day cell holds its yyyy-MM-dd key and its day-of-month text, while blank
                // cells use the no-argument constructor.
                calendarDays.add(CalendarDay(DATE_FORMAT_Y_M_D.format(calendar.time), calendar[Calendar.DATE].toString()))
                calendar.add(Calendar.DATE, 1)
            }
            months.add(CalendarMonth(monthKey, monthTitle, calendarDays))
        }
        return months
    }

    /**
     * Adds another year of months to the end of the list
     */
    fun loadFutureYear(year: Int) = viewModelScope.launch(Dispatchers.Main) {

        // If months has no value yet, newMonths is null and months is set to null.
        val newMonths = months.value?.plus(loadMonthsForYear(year))

        months.value = newMonths
        // Raising nextYear makes later filter changes reload this year as well.
        nextYear.value = year
    }

    /**
     * Adds another year of months to the beginning of the list
     */
    fun loadPastYear(year: Int) = viewModelScope.launch(Dispatchers.Main) {

        // Prepending shifts every existing month index by twelve, so currentMonthPosition is
        // advanced by twelve to keep pointing at the same month.
        val newMonths = months.value?.let { loadMonthsForYear(year).plus(it) }

        months.value = newMonths

        // Lowering previousYear brings this year into the reload range for filter changes.
        previousYear.value = year

        currentMonthPosition.value = currentMonthPosition.value?.plus(12)
    }


    /**
     * Supplies the filters passed to every event load; when they change, events reload.
     */
    abstract fun getFilters(): LiveData<List<FilterItem>>

    abstract fun reload()

    abstract fun setFilter(filter: String)

    companion object {
        @SuppressLint("SimpleDateFormat")
        private val DATE_FORMAT_Y_M = java.text.SimpleDateFormat("yyyy-MM", Locale.US)
        @SuppressLint("SimpleDateFormat")
        private val DATE_FORMAT_Y_M_D = java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }
}
