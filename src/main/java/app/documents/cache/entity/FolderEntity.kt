/*
 * Cached folder tree node: id, name, its files and nested folders.
 */
package app.documents.cache.entity

data class FolderEntity(
    val folderId: Long,
    val folderName: String?,
    val assets: List<FileEntity>?,
    val folders: List<FolderEntity>?
)
