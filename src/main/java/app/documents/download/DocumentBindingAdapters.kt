/*
 * Sets a file icon on an ImageView; every extension, null included, gets the documents drawable.
 */
package app.documents.download

import android.widget.ImageView
import com.branelor.washington50.R

object DocumentBindingAdapters {
    @JvmStatic
    fun setFileIcon(view: ImageView, extension: String?) {
        view.setImageResource(R.drawable.ic_documents)
    }
}
