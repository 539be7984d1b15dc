/*
 * Runnable run after a form post settles: on success it triggers the activity's back handling to
 * leave the form, otherwise it clears the status flag so the form is editable again.
 */
package app.forms.status

import android.view.View
import app.main.resource.Resource
import app.main.resource.Resource.SuccessResource
import com.branelor.app.forms.ui.FormsFragment

class FormsStatusDismissTask constructor(private val fragment: FormsFragment, private val status: Resource<*>) : Runnable {

    override fun run() {
        if (status is SuccessResource) {
            fragment.requireActivity().onBackPressed()
        } else {
            fragment.statusMessageVisible = false
            fragment.binding.svForm.visibility = View.VISIBLE // Hide the status message and show the form again
        }
    }
}
