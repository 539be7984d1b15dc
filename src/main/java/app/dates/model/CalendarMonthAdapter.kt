/*
 * Each page gets a nested RecyclerView whose DayAdapter binds that month's cells. Every day
 * binding shares the calendar view model, so selection and event marks follow the view model
 * through data binding rather than through adapter updates. DIFF matches pages by monthKey, so a
 * month whose data changed is rebound in place instead of being removed and re-added.
 */
package app.dates.model

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.calendar.viewmodel2.CalendarViewModel
import app.ui.binding.CalendarMonthItemBinding
import app.ui.binding.DateFilterBinding
import com.branelor.washington50.R

/**
 * One pager page per month: a 7-column grid of day cells that follow the view model's selected
 * date and event dates.
 */
class CalendarMonthAdapter(private val viewModel: CalendarViewModel) :
    ListAdapter<CalendarMonth, CalendarMonthAdapter.MonthHolder>(DIFF) {

    class MonthHolder(val binding: CalendarMonthItemBinding) : RecyclerView.ViewHolder(binding.root)

    class DayHolder(val binding: DateFilterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MonthHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.calendar_month_item, parent, false))

    override fun onBindViewHolder(holder: MonthHolder, position: Int) {
        /**
         * Builds a fresh DayAdapter on every bind, so a recycled page drops the previous month's
         * cells entirely.
         */
        holder.binding.recyclerView.adapter = DayAdapter(getItem(position).days)
    }

    inner class DayAdapter(private val days: List<CalendarDay>) : RecyclerView.Adapter<DayHolder>() {

        override fun getItemCount() = days.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayHolder {
            val binding = DataBindingUtil.inflate<DateFilterBinding>(LayoutInflater.from(parent.context), R.layout.calendar_day_item, parent, false)
            // Without a lifecycle owner the binding would not observe the view model's LiveData;
            // findViewTreeLifecycleOwner gives null when no owner is set on the parent's tree.
            binding.lifecycleOwner = parent.findViewTreeLifecycleOwner()
            // View model and tints are set once per holder because they are the same for every
            // cell; onBindViewHolder changes only the day.
            binding.setViewModel(viewModel)
            binding.setMatchTint(R.drawable.calendar_day_selected)
            binding.setSelectedTint(R.drawable.calendar_event_dot)
            return DayHolder(binding)
        }

        override fun onBindViewHolder(holder: DayHolder, position: Int) = holder.binding.setDay(days[position])
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<CalendarMonth>() {
            // Pages count as the same month when monthKey matches; data-class equality, which
            // compares title and the days list element by element, then decides whether to rebind.
            override fun areItemsTheSame(oldItem: CalendarMonth, newItem: CalendarMonth) = oldItem.monthKey == newItem.monthKey
            override fun areContentsTheSame(oldItem: CalendarMonth, newItem: CalendarMonth) = oldItem == newItem
        }
    }
}
