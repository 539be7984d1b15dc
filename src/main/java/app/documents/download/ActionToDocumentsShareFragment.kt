/*
 * Navigation directions that take one DocumentsFile to the documents share screen, with the file
 * stored under the key "file". The storage kind is picked by testing the DocumentsFile class at
 * run time. Directions with equal files are equal and share a hash code.
 */
package app.documents.download

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.app.documents.provider.domain.models.DocumentsFile
import com.branelor.washington50.R
import java.io.Serializable

class ActionToDocumentsShareFragment(
    val file: DocumentsFile,
) : NavDirections {
    
    override fun getActionId(): Int = R.id.action_documentsFragment_to_documentsShareFragment
    
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a class that implements both types is always stored as a
        // parcelable.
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
    
    override fun toString(): String = "ActionDocumentsFragmentToDocumentsShareFragment(file=$file)"
    
    override fun equals(other: Any?): Boolean =
            this === other || (other is ActionToDocumentsShareFragment &&
                               file == other.file)
}
