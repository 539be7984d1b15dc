/*
 * Navigation directions from the staff list to the staff detail screen, carrying the list position
 * and the chosen StaffMember. getArguments packs both into a Bundle under "position" and
 * "staffMember", the same keys StaffDetailBottomSheetArgs.fromBundle reads.
 */
package app.selection

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.app.staff.provider.domain.models.StaffMember
import com.branelor.washington50.R
import java.io.Serializable

data class StaffToDetailArgs(
    val position: Int,
    val staffMember: StaffMember
) : NavDirections {

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("position", this.position)
        // The member is stored as Parcelable when its class allows it, otherwise as Serializable;
        // a class that is neither throws instead of returning a Bundle.
        if (Parcelable::class.java.isAssignableFrom(StaffMember::class.java)) {
            result.putParcelable("staffMember", this.staffMember as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StaffMember::class.java)) {
            result.putSerializable("staffMember", this.staffMember as Serializable)
        } else {
            throw UnsupportedOperationException(StaffMember::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun getActionId(): Int = R.id.action_staffFragment_to_staffDetailFragment

    override fun toString(): String =
        "ActionStaffFragmentToStaffDetailFragment(position=$position, staffMember=$staffMember)"
}
