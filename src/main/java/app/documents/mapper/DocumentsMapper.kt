/*
 * Converts documents data between remote responses, cached entities and the DocumentFolder and
 * DocumentsFile models. Folder mappers recurse through nested folders and call the matching file
 * mapper for each asset, so one call converts a whole tree. No state is kept between calls, and
 * missing lists become empty lists.
 */
package app.documents.mapper

import app.documents.cache.entity.FileEntity
import app.documents.cache.entity.FolderEntity
import app.documents.model.DocumentFolder
import app.documents.remote.model.FileResponse
import app.documents.remote.model.FolderResponse
import core.extensions.orZero
import com.branelor.app.documents.provider.domain.models.DocumentsFile

class DocumentsMapper() {
    /**
     * Arguments are positional: DocumentsFile takes url before fileName, the reverse of
     * FileEntity.
     */
    fun toDocumentsFileFromDto(fileResponse: FileResponse) = DocumentsFile(
        fileResponse.url.orEmpty(),
        fileResponse.fileName.orEmpty(),
        fileResponse.fileSize.orEmpty(),
        fileResponse.fileExtension.orEmpty(),
    )

    fun toDocumentsFile(fileEntity: FileEntity?) = DocumentsFile(
        fileEntity?.url.orEmpty(),
        fileEntity?.fileName.orEmpty(),
        fileEntity?.fileSize.orEmpty(),
        fileEntity?.fileExtension.orEmpty()
    )

    /**
     * Only this mapper carries itemsCount; the name stays null when the response has none.
     */
    fun toFolderModelFromDto(folderResponse: FolderResponse?): DocumentFolder {
        return DocumentFolder(
            folderResponse?.id.orZero(),
            folderResponse?.folderName,
            folderResponse?.assets?.map {
                toDocumentsFileFromDto(
                    it
                )
            } ?: listOf(),
            folderResponse?.folders?.map { toFolderModelFromDto(it) } ?: listOf(),
            folderResponse?.itemsCount.orZero()
        )
    }

    /**
     * A null entity yields a folder with an empty name and empty lists; itemsCount keeps its
     * default 0.
     */
    fun toFolderModel(folderEntity: FolderEntity?): DocumentFolder {
        return DocumentFolder(
            folderEntity?.folderId.orZero(),
            folderEntity?.folderName.orEmpty(),
            folderEntity?.assets?.map {
                toDocumentsFile(
                    it
                )
            } ?: listOf(),
            folderEntity?.folders?.map { toFolderModelStrict(it) } ?: listOf()
        )
    }

    fun toFileEntity(file: DocumentsFile) = FileEntity(
        file.fileName,
        file.url,
        file.fileSize,
        file.fileExtension,
    )

    /**
     * Reads the inherited id, not folderId, and drops itemsCount, so a folder with itemsCount 5
     * comes back from toFolderModel with 0.
     */
    fun toFolderEntity(folder: DocumentFolder): FolderEntity {
        return FolderEntity(
            folder.id,
            folder.name,
            folder.assets.map { toFileEntity(it) },
            folder.folders.map { toFolderEntity(it) }
        )
    }

    fun toFolderModelStrict(folderEntity: FolderEntity): DocumentFolder {
        return DocumentFolder(
            folderEntity.folderId.orZero(),
            folderEntity.folderName.orEmpty(),
            folderEntity.assets?.map { toDocumentsFile(it) } ?: listOf(),
            folderEntity.folders?.map { toFolderModelStrict(it) } ?: listOf()
        )
    }
}
