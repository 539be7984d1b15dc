/*
 * Navigation directions that take one DocumentsFile to the documents detail screen. getActionId
 * names the navigation action, and getArguments packs the file into a Bundle under the key "file".
 * Equality and hash code rest only on the file, so two directions holding equal files compare
 * equal.
 */
package app.documents.download

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.app.documents.provider.domain.models.DocumentsFile
import com.branelor.washington50.R
import java.io.Serializable

class ActionToDocumentsDetailFragment(
    val file: DocumentsFile,
) : NavDirections {
    
    override fun getActionId(): Int = R.id.action_documentsFragment_to_documentsDetailFragment
    
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check is made on the declared DocumentsFile class, not on the instance, so every
        // call takes the same branch; if the class is neither Parcelable nor Serializable, every
        // call throws.
        if (Parcelable::class.java.isAssignableFrom(DocumentsFile::class.java)) {
            result.putParcelable("file", this.file as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DocumentsFile::class.java)) {
            result.putSerializable("file", this.file as Serializable)
        } else {
            throw UnsupportedOperationException(DocumentsFile::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }
    
    override fun hashCode(): Int = file.hashCode()
    
    override fun toString(): String =
            "ActionDocumentsFragmentToDocumentsDetailFragment(file=$file)"
    
    override fun equals(other: Any?): Boolean =
            this === other || (other is ActionToDocumentsDetailFragment &&
                               file == other.file)
}
