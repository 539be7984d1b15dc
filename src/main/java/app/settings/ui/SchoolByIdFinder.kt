/*
 * Returns the first school whose id equals the fixed id, or null if none matches.
 */
package app.settings.ui

import androidx.arch.core.util.Function
import app.items.model.School

class SchoolByIdFinder(private val selectedSchoolId: Long) :
    Function<List<School>, School?> {
    override fun apply(input: List<School>): School? {
        return input.find { it.id == selectedSchoolId }
    }
}
