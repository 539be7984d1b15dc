package app.dates.model

// date is the "yyyy-MM" key, month the title shown above the grid.
data class CalendarMonth(val date: String, val month: String, val days: List<CalendarDay>)
