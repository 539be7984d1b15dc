package app.documents.cache

import app.documents.cache.entity.FolderEntity

/**
 * Folders are matched by folderId alone; list order is kept.
 */
class FolderCache {
    val folders: MutableList<FolderEntity> = ArrayList<FolderEntity>()

    /**
     * Adds the folder when no cached folder has its id; otherwise the new folder replaces the
     * cached entry in place.
     */
    fun refreshFolder(documentsFolder: FolderEntity) {
        if (folders.firstOrNull { it.folderId == documentsFolder.folderId } == null) {
            folders.add(documentsFolder)
        }

        // Puts the new folder at the position the cached one holds
        folders.firstOrNull {  it.folderId == documentsFolder.folderId}
            ?.run {
                // indexOf uses data-class equality, so it finds the first equal entry.
                val index = this@FolderCache.folders.indexOf(this)
                this@FolderCache.folders.remove(this)
                this@FolderCache.folders.add(index, documentsFolder)
            }
    }
}
