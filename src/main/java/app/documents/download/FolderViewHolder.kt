/*
 * Wraps a list-item binding as a RecyclerView row holder and exposes the binding to the adapter.
 */
package app.documents.download

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemBaseBinding

class FolderViewHolder(val binding: ListItemBaseBinding) : RecyclerView.ViewHolder(binding.root)
