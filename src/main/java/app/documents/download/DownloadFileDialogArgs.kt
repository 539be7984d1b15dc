/*
 * Carries a download dialog's navigation arguments, a required file and an optional share flag.
 * fromBundle rebuilds them from a Bundle: it checks that the file key is present and holds a
 * non-null value, then builds the data class.
 */
package app.documents.download

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.app.documents.provider.domain.models.DocumentsFile
import java.io.Serializable

data class DownloadFileDialogArgs(
    val file: DocumentsFile,
    val shareFile: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) : DownloadFileDialogArgs {
            // The class loader is set before reading so the bundle can resolve the DocumentsFile
            // class when it unparcels the file.
            bundle.setClassLoader(DownloadFileDialogArgs::class.java.classLoader)
            if (!bundle.containsKey("file")) {
                throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(DocumentsFile::class.java)
                    && !Serializable::class.java.isAssignableFrom(DocumentsFile::class.java)
            ) {
                throw UnsupportedOperationException(DocumentsFile::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            val file : DocumentsFile? = bundle["file"] as DocumentsFile?

            if (file == null) {
                throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.")
            }
            // An absent share_file key gives false instead of throwing, so callers may leave it
            // out.
            val shareFile = if (bundle.containsKey("share_file")) bundle.getBoolean("share_file") else false
            return DownloadFileDialogArgs(file, shareFile)
        }
    }
}
