/*
 * Maps a nullable staff directory response into a StaffDirectoryPage. toDirectory collects members
 * from the directory, directories and results lists, in that order, converting each with
 * toStaffMember. It then reads the last page number from the meta last link to set the page and
 * estimate a total. toStaffMember fills absent fields with empty strings or 0, and splits fullName
 * at its first space when first or last is missing.
 */
package app.staff.directory

import app.staff.provider.models.StaffDirectoryResponse
import app.staff.provider.models.StaffMemberResponse
import com.branelor.app.staff.provider.domain.models.StaffMember
import common.extensions.orDefault

class StaffDirectoryMapper {
    fun toDirectory(
        staffDirectoryResponse: StaffDirectoryResponse?,
    ): StaffDirectoryPage {
        val list = mutableListOf<StaffMember>()

        // Every non-null list is appended, so members from several lists are combined; map is used
        // only for its side effect.
        staffDirectoryResponse?.directory?.map { list.add(toStaffMember(it)) }
        staffDirectoryResponse?.directories?.map { list.add(toStaffMember(it)) }
        staffDirectoryResponse?.results?.map { list.add(toStaffMember(it)) }

        // A link like ...?page_no=7&x=1 gives 7; an empty link gives 1, a missing one null, and a
        // link without a numeric page_no makes toInt throw.
        val lastPageNo = staffDirectoryResponse?.meta?.links?.last?.let {
            if (!it.isNullOrEmpty()) it.substringAfter("page_no=").substringBefore("&")
                .toInt() else 1
        }

        // Assumes 20 per page: under 20 members the count is exact, otherwise last page times 20,
        // so 7 gives 140 and 1 or null gives 20.
        val totalCount = if (list.size < 20) {
            list.size
        } else {
            val lastPage = lastPageNo?.let { if (it > 1) it else null }
            lastPage?.times(20).orDefault(20)
        }

        return StaffDirectoryPage(
            list,
            (if (list.isNotEmpty()) lastPageNo else null).orDefault(1),
            totalCount
        )
    }

    /**
     * With fullName "Ann" and no first or last, indexOf gives -1, so substring(0) makes last "Ann"
     * as well as first.
     */
    fun toStaffMember(staffMemberResponse: StaffMemberResponse): StaffMember {
        return StaffMember(
            id = staffMemberResponse.id.orDefault(0L),
            avatar = staffMemberResponse.avatar.orEmpty(),
            first = staffMemberResponse.first.orDefault(
                staffMemberResponse.fullName.orEmpty()
                    .substringBefore(" ")
            ),
            last = staffMemberResponse.last.orDefault(
                staffMemberResponse.fullName.orEmpty()
                    .substring(staffMemberResponse.fullName.orEmpty().indexOf(" ") + 1)
            ),
            fullName = staffMemberResponse.fullName.orEmpty(),
            email = staffMemberResponse.email.orEmpty(),
            phoneNumber = staffMemberResponse.phoneNumber.orEmpty(),
            link = staffMemberResponse.link.orEmpty(),
            title = staffMemberResponse.title.orEmpty(),
            department = staffMemberResponse.department.orEmpty(),
            filterColor = staffMemberResponse.filterColor.orEmpty()
        )
    }
}
