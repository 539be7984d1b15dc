/*
 * Paged RecyclerView adapter for notifications: each row inflates a data-bound list item, and
 * binding pushes a Notification into it. DIFF_CALLBACK lets PagedListAdapter work out row changes
 * when a new PagedList is submitted.
 */
package app.notifications.presenter.di

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NotificationsListItemBinding
import app.notifications.model.Notification
import com.branelor.washington50.R
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

class NotificationsAdapter :
    PagedListAdapter<Notification, NotificationsAdapter.NotificationViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.apply {
            // getItem is null for a placeholder that is not loaded yet, and then the row is left
            // unbound.
            getItem(position)?.let {
                binding.setNotification(it)
                // Running pending bindings now fills the views within this bind pass instead of on
                // the next frame.
                binding.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<NotificationsListItemBinding>(
            inflater, R.layout.notifications_list_item, parent, false
        )
        return NotificationViewHolder(binding)
    }

    class NotificationViewHolder(val binding: NotificationsListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Notification>() {
            // Both checks use equals, so whether an edited notification counts as the same row
            // depends on how Notification defines equality.
            override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean {
                return oldItem == newItem
            }
        }
    }
}
