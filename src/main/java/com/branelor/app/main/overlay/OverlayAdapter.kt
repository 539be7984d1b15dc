/*
 * Generic RecyclerView adapter over a list fixed at construction: it inflates one data-binding
 * layout per row and passes each binding and its item to the caller's bind function.
 */
package com.branelor.app.main.overlay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/** Rows of an overlay menu: one data-bound layout per item. */
class OverlayAdapter<T>(
    private val items: List<T>,
    private val layoutId: Int,
    private val owner: LifecycleOwner,
    private val bind: (ViewDataBinding, T) -> Unit
) : RecyclerView.Adapter<OverlayAdapter.Holder>() {

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Not attached here, because RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // With a lifecycle owner set, LiveData used in the binding keeps the row updated.
        holder.binding.lifecycleOwner = owner
        bind(holder.binding, items[position])
    }
}
