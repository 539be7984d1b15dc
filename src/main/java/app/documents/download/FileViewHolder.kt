/*
 * Wraps a document-item binding as a RecyclerView row holder and exposes the binding to the
 * adapter.
 */
package app.documents.download

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DocumentItemBaseBinding

class FileViewHolder(val binding: DocumentItemBaseBinding) : RecyclerView.ViewHolder(binding.root)
