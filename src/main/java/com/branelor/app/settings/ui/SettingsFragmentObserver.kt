/*
 * Writes one observed value into a SettingsFragment text view, choosing the view by an index fixed
 * at construction: 0 shows a school name, 1 and 2 show plural-aware counts. The fragment is typed
 * Any and cast on every change, so it must be a SettingsFragment.
 */
package com.branelor.app.settings.ui

import androidx.lifecycle.Observer
import app.items.model.School
import com.branelor.washington50.R

class SettingsFragmentObserver<T>(private val index: Int, private val fragment: Any) : Observer<T> {

    override fun onChanged(value: T) {
        when (index) {

            // A null School gives null text, which the TextView shows as empty.
            0 -> (fragment as SettingsFragment).binding.tvDefaultSchoolName.text = (value as School?)?.name

            1 -> {
                (value as List<*>).size.also { size ->
                    (fragment as SettingsFragment).binding.tvPushGroupsCount.text =
                        fragment.resources.getQuantityString(
                            R.plurals.group_count,
                            size,
                            size
                        )
                }
            }

            2 -> {
                (value as List<*>).size.also { size ->
                    (fragment as SettingsFragment).binding.tvMyOrganizationsCount.text =
                        fragment.resources.getQuantityString(
                            R.plurals.school_count,
                            size,
                            size
                        )
                }
            }

            else -> throw NullPointerException()
        }
    }
}
