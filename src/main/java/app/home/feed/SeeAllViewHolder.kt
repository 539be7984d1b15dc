/*
 * Holds the inflated see-all row binding for the events adapter.
 */
package app.home.feed

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintLayoutBinding

class SeeAllViewHolder(val binding: ConstraintLayoutBinding) : RecyclerView.ViewHolder(binding.root)
