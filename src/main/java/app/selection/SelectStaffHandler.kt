/*
 * Forwards a tapped NamedEntity to the fragment view model's toggleSelection, the counterpart of
 * the handler that passes null.
 */
package app.selection

import app.items.model.NamedEntity
import com.branelor.app.staff.ui.list.StaffFragment

class SelectStaffHandler(private val fragment: StaffFragment): ((NamedEntity) -> Unit) {

    override fun invoke(item: NamedEntity) {
        fragment.staffViewModel.toggleSelection(item)
    }
}
