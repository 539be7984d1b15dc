/*
 * Shows paged Menu items in a RecyclerView, binding each row to a data-bound layout that shares
 * the DiningViewModel. Each holder has its own lifecycle, which is started or resumed on attach
 * and lowered to CREATED on detach. DiffUtil matches rows by id and compares their contents by
 * equality.
 */
package app.dining

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.menu.model.Menu
import com.branelor.washington50.R

class DiningAdapter(private val viewModel: DiningViewModel) :
    PagedListAdapter<Menu, DiningViewHolder>(comparator) {

    override fun onBindViewHolder(holder: DiningViewHolder, position: Int) {
        getItem(position).let { item ->
            holder.binding.item = item
            // Applies the binding now instead of on the next frame, so a reused row shows its new
            // item at once.
            holder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiningViewHolder {
        return DiningViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.dining_list_item,
                parent,
                false
            )
        ).apply {
            // Set once per holder at creation, not per bind, since every row shares the same view
            // model and text styles.
            binding.viewModel = viewModel
            binding.selectedTextAppearance = R.style.TextAppearance_Branelor_H4
            binding.defaultTextAppearance = R.style.TextAppearance_Branelor_Body1
        }
    }

    override fun onViewAttachedToWindow(holder: DiningViewHolder) {
        holder.startOrResume()
    }

    override fun onViewDetachedFromWindow(holder: DiningViewHolder) {
        holder.pendingResume = true
        // Lowering to CREATED makes LiveData observers tied to this holder inactive while the row
        // is off screen.
        holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    companion object {
        val comparator = object : DiffUtil.ItemCallback<Menu>() {
            override fun areItemsTheSame(oldItem: Menu, newItem: Menu): Boolean {
                // Same id means the same row, so DiffUtil can move it. Equality in
                // areContentsTheSame then decides whether it is rebound.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Menu, newItem: Menu): Boolean {
                return oldItem == newItem
            }
        }
    }
}
