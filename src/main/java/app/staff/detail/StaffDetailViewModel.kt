/*
 * Holds state for the staff detail screen: the selected member and position, its contact buttons,
 * and an Intent that click listeners post, observers read through intent, and clearIntent resets.
 */
package app.staff.detail

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.branelor.app.staff.provider.domain.models.StaffMember

class StaffDetailViewModel : ViewModel() {

    val mutableIntent: MutableLiveData<Intent?> = MutableLiveData()
    val intent: LiveData<Intent?> = mutableIntent

    @JvmField
    val selectedStaff: MutableLiveData<StaffMember> = MutableLiveData()

    @JvmField
    val selectedPosition: MutableLiveData<Int> = MutableLiveData()

    val buttonsMap: MutableLiveData<HashMap<Int, String>> = MutableLiveData()

    fun clearIntent(intent: Intent? = null) {
        mutableIntent.value = null
    }
}
