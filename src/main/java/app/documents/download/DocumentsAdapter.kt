/*
 * Lists a folder's entries with one row layout per item kind; the layout resource id doubles as
 * the view type, so onCreateViewHolder can inflate it directly without a separate mapping.
 */
package app.documents.download

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.documents.model.DocumentFolder
import app.documents.model.DocumentItem
import com.branelor.app.documents.provider.domain.models.DocumentsFile
import com.branelor.washington50.R

/** Folder rows (documents_folder_item) and file rows (documents_file_item). */
class DocumentsAdapter(private val viewModel: DocumentsViewModel) :
    ListAdapter<DocumentItem, RecyclerView.ViewHolder>(DocumentDiff) {

    /**
     * Any item that is not a DocumentFolder gets the file layout, and onBindViewHolder casts it to
     * DocumentsFile, so non-folder items must be of that type.
     */
    override fun getItemViewType(position: Int) =
        if (getItem(position) is DocumentFolder) R.layout.documents_folder_item else R.layout.documents_file_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == R.layout.documents_folder_item)
            FolderViewHolder(DataBindingUtil.inflate(inflater, viewType, parent, false))
        else FileViewHolder(DataBindingUtil.inflate(inflater, viewType, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FolderViewHolder -> holder.binding.apply {
                setItem(getItem(position) as DocumentFolder)
                setViewModel(viewModel)
                // Applies the new item at once instead of at the next frame, so a recycled row
                // does not briefly show the previous item's data.
                executePendingBindings()
            }
            is FileViewHolder -> holder.binding.apply {
                setDocumentFile(getItem(position) as DocumentsFile)
                setViewModel(viewModel)
                executePendingBindings()
            }
        }
    }

    private object DocumentDiff : DiffUtil.ItemCallback<DocumentItem>() {
        /**
         * Identity and contents both use equals, so an item whose data changes counts as one
         * removed and one inserted row, not a change rebound in place.
         */
        override fun areItemsTheSame(oldItem: DocumentItem, newItem: DocumentItem) = oldItem == newItem
        override fun areContentsTheSame(oldItem: DocumentItem, newItem: DocumentItem) = oldItem == newItem
    }
}
