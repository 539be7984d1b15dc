/*
 * Holds one mapped page of staff members plus a total count.
 */
package app.staff.directory

import com.branelor.app.staff.provider.domain.models.StaffMember

class StaffDirectoryPage(
    val members: List<StaffMember> = emptyList(),
    page: Int = 0,
    val totalCount: Int = 1
)
