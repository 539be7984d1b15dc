package app.notifications.presenter.di

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NotificationsListItemBinding
import app.notifications.model.Notification
import com.branelor.washington50.R
import h.s.j_2
import h.t.c.q

/**
 * Paged list adapter; items arrive through the paged list, and DIFF_CALLBACK decides which rows to
 * rebind.
 */
class NotificationsAdapter :
    j_2<Notification, NotificationsAdapter.NotificationViewHolder>(DIFF_CALLBACK) {

    override fun d(holder: NotificationViewHolder, position: Int) {
        holder.apply {
            // The item at this position can be null while its page is still loading, so the row is
            // left unbound until it arrives.
            i(position)?.let {
                binding.setNotification(it)
                // Runs pending bindings now, so the row shows the new notification before it is
                // drawn.
                binding.f()
            }
        }
    }

    override fun e(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated without attaching to the parent; the RecyclerView adds the row itself.
        val binding = ViewDataBinding.i(
            inflater, R.layout.notifications_list_item, parent, false, null
        ) as NotificationsListItemBinding
        return NotificationViewHolder(binding)
    }

    class NotificationViewHolder(val binding: NotificationsListItemBinding) :
        RecyclerView.b0(binding.f)

    companion object {
        /**
         * Both checks use full equality, so any changed field makes the item count as a different
         * one.
         */
        val DIFF_CALLBACK = object : q.d_2<Notification>() {
            override fun a(oldItem: Notification, newItem: Notification): Boolean {
                return oldItem == newItem
            }

            override fun b(oldItem: Notification, newItem: Notification): Boolean {
                return oldItem == newItem
            }
        }
    }
}
