package app.documents.cache

import app.documents.cache.entity.FolderEntity

/**
 * Folders are matched by folderId alone; list order is kept.
 */
class FolderCache {
    val folders: MutableList<FolderEntity> = ArrayList<FolderEntity>()

    /**
     * Adds the folder only when no cached folder has its id; otherwise the cached entry stays in
     * place and is not replaced.
     */
    fun refreshFolder(documentsFolder: FolderEntity) {
        if (folders.firstOrNull { it.folderId == documentsFolder.folderId } == null) {
            folders.add(documentsFolder)
        }

        // Re-inserts the cached folder at the position it already holds
        folders.firstOrNull {  it.folderId == documentsFolder.folderId}
            ?.run {
                // indexOf uses data-class equality, so it finds the first equal entry.
                val index = this@FolderCache.folders.indexOf(this)
                this@FolderCache.folders.remove(this)
                this@FolderCache.folders.add(index, this)
            }
    }
}
