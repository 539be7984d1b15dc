/*
 * Folder model holding name, files, subfolders and item count.
 */
package app.documents.model

import com.branelor.app.documents.provider.domain.models.DocumentsFile

class DocumentFolder(
    folderId: Long = -1L,
    @JvmField var name: String? = null,
    var assets: List<DocumentsFile> = listOf(),
    var folders: List<DocumentFolder> = listOf(),
    @JvmField var itemsCount: Int = 0
) : DocumentItem(folderId) {
    /**
     * Independent of the inherited id; both start equal, then change separately.
     */
    var folderId = folderId
}
