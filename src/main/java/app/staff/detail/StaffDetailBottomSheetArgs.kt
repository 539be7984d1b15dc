/*
 * Reads the detail screen's navigation arguments back out of a Bundle. fromBundle sets the class
 * loader, defaults a missing position to 0, and requires staffMember. A missing key or a null
 * value throws IllegalArgumentException, and a StaffMember class that is neither Parcelable nor
 * Serializable throws UnsupportedOperationException.
 */
package app.staff.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.app.staff.provider.domain.models.StaffMember
import java.io.Serializable

data class StaffDetailBottomSheetArgs(
    val position: Int,
    val staffMember: StaffMember
) : NavArgs {

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): StaffDetailBottomSheetArgs {
            // The app's class loader lets the Bundle unmarshal the custom StaffMember class when
            // the value is read.
            bundle.classLoader = StaffDetailBottomSheetArgs::class.java.classLoader
            val position : Int
            if (bundle.containsKey("position")) {
                position = bundle.getInt("position")
            } else {
                position = 0
            }
            val staffMember : StaffMember?
            if (bundle.containsKey("staffMember")) {
                if (Parcelable::class.java.isAssignableFrom(StaffMember::class.java) ||
                    Serializable::class.java.isAssignableFrom(StaffMember::class.java)) {
                    // The cast is nullable, so a stored null gets past this point and is rejected
                    // by the check below.
                    staffMember = bundle.get("staffMember") as StaffMember?
                } else {
                    throw UnsupportedOperationException(StaffMember::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"staffMember\" is missing and does not have an android:defaultValue")
            }
            if (staffMember == null) {
                throw IllegalArgumentException("Argument \"staffMember\" is marked as non-null but was passed a null value.")
            }
            return StaffDetailBottomSheetArgs(position, staffMember)
        }
    }
}
