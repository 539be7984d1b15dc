/*
 * Plain cached record of one file's name, url, size and extension.
 */
package app.documents.cache.entity

data class FileEntity(
    val fileName: String?,
    val url: String?,
    val fileSize: String?,
    val fileExtension: String?
)
