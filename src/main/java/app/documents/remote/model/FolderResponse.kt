/*
 * Gson model of one folder whose lists can hold further folders and files, so a nested folder tree
 * parses in one pass.
 */
package app.documents.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor, which Gson uses. As a
 * result, a missing folders key leaves an empty list, while a missing assets key leaves null.
 */
data class FolderResponse (
    @SerializedName("ancestry") val ancestry: Any? = null,
    @SerializedName("items_count") val itemsCount: Int? = null,
    @SerializedName("containable_id") val containableId: Any? = null,
    @SerializedName("containable_type") val containableType: Any? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("custom_section_id") val customSectionId: Int? = null,
    @SerializedName("deleted_at") val deletedAt: Any? = null,
    @SerializedName("folder_name") val folderName: String? = null,
    @SerializedName("id") val id: Long? = null,
    @SerializedName("parent_organization_id") val parentOrganizationId: Int? = null,
    @SerializedName("position") val position: Int? = null,
    @SerializedName("secondary_organization_id") val secondaryOrganizationId: Int? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("user_id") val userId: Any? = null,
    @SerializedName("assets") var assets: List<FileResponse>? = null,
    @SerializedName("folders") var folders: List<FolderResponse>? = emptyList()
)
