/*
 * Holds an inflated events feed row binding for the adapter.
 */
package app.home.feed

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EventsFeedItemBinding

class EventViewHolder(val binding: EventsFeedItemBinding) : RecyclerView.ViewHolder(binding.root)
