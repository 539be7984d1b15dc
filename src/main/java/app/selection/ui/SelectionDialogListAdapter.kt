/*
 * Shows NamedEntity items in a selection dialog as either section headers or selectable rows, and
 * hands the dialog's view model to every inflated binding. getItemViewType returns a layout
 * resource id, createHolder maps that id back to the matching binding and holder, and
 * onBindViewHolder sets the item on whichever holder it receives.
 */
package app.selection.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.branelor.washington50.R

import app.items.model.NamedEntity
import app.lifecycle.adapter.LifecycleListAdapter
import app.lifecycle.adapter.LifecycleViewHolder
import app.ui.binding.SelectionDialogListHeaderBinding
import app.ui.binding.SelectionDialogListItemBinding

class SelectionDialogListAdapter(private val viewModel: SelectionDialogViewModel) :
        LifecycleListAdapter<NamedEntity, LifecycleViewHolder>(DIFF_CALLBACK) {

    // Entries with id 0 are shown as section headers
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // For example, an entity with id 0 gets the header layout and an entity with id 7 gets the
        // item layout, so any selectable entry needs a non-zero id.
        return if (item.id == 0L) R.layout.selection_dialog_list_header
        else R.layout.selection_dialog_list_item

    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NamedEntity>() {
            override fun areContentsTheSame(oldItem: NamedEntity, newItem: NamedEntity) = oldItem == newItem
            // Identity is compared by id alone, so DiffUtil treats any two headers (both id 0) as
            // the same item and rebinds them only when their contents differ.
            override fun areItemsTheSame(oldItem: NamedEntity, newItem: NamedEntity) = oldItem.id == newItem.id
        }
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        if (holder is SelectionItemViewHolder) {
            val item = getItem(position)
            holder.binding.item = item
        } else if(holder is SelectionHeaderViewHolder) {
            val item = getItem(position)
            holder.binding.item = item
        }
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        return when (viewType) {
            R.layout.selection_dialog_list_header -> {
                val binding = SelectionDialogListHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                binding.viewModel = viewModel
                SelectionHeaderViewHolder(binding)
            }
            R.layout.selection_dialog_list_item -> {
                val binding = SelectionDialogListItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                binding.viewModel = viewModel
                SelectionItemViewHolder(binding)
            }
            else -> throw IllegalStateException()
        }
    }
}
