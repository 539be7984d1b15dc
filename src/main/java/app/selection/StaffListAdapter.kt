/*
 * Shows paged StaffMember rows in a RecyclerView, binding each through StaffMemberBinding with its
 * position, the member and the SelectionViewModel as click listener. Paging placeholders (null
 * items) are skipped at bind time and report NO_ID, while loaded rows use the member id as a
 * stable id. The companion diff callback matches rows by id and treats them as unchanged only when
 * the whole objects are equal.
 */
package app.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StaffMemberBinding
import com.branelor.app.staff.provider.domain.models.StaffMember
import com.branelor.washington50.R

class StaffListAdapter(private val viewModel: SelectionViewModel)
    : PagedListAdapter<StaffMember, StaffListAdapter.StaffViewHolder>(
    diffCallback) {

    init {
        // Stable ids come from getItemId below, so RecyclerView can keep a row's view across list
        // updates.
        setHasStableIds(true)
    }

    /**
     * A slot that has not loaded yet returns null here, so it reports NO_ID.
     */
    override fun getItemId(position: Int): Long = getItem(position)?.id ?: RecyclerView.NO_ID

    override fun onBindViewHolder(holder: StaffViewHolder, position: Int) {
        getItem(position)?.also { item ->
            with(holder) {
                binding.position = position
                binding.staffMember = item
                binding.listener = viewModel
                // Applies the bound values right away, so the row shows its data before it is
                // drawn.
                binding.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffViewHolder =
        StaffViewHolder(StaffMemberBinding.inflate(
            LayoutInflater.from(parent.context), parent, false))

    /**
     * Every row returns the same layout id, so all rows share one view type.
     */
    override fun getItemViewType(position: Int): Int = R.layout.staff_list_item

    class StaffViewHolder(
        val binding: StaffMemberBinding
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<StaffMember>() {
            override fun areItemsTheSame(
                oldItem: StaffMember, newItem: StaffMember
            ) = oldItem.id == newItem.id
            // A changed field under the same id counts as a content change and makes the row
            // rebind.
            override fun areContentsTheSame(
                oldItem: StaffMember, newItem: StaffMember
            ) = oldItem == newItem
        }
    }
}
