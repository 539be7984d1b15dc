/*
 * Clears the staff selection by handing null to the fragment view model's toggleSelection.
 */
package app.selection

import com.branelor.app.staff.ui.list.StaffFragment

class ClearStaffSelectionHandler(private val fragment: StaffFragment) : (() -> Unit) {

    override fun invoke() {
        fragment.staffViewModel.toggleSelection(null)
    }
}
