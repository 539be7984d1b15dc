/*
 * Gson model of one custom section inside a secondary organization. Every field is nullable and
 * defaults to null, so keys missing from the JSON stay null.
 */
package api.schools.response

import com.google.gson.annotations.SerializedName

/**
 * Because firstFilter is typed Any, Gson fills it with generic maps, lists, strings or numbers,
 * following the JSON shape.
 */
data class CustomSectionResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("name_underscore") val nameUnderscore: String? = null,
    @SerializedName("links") val links: FormsResponse? = null,
    @SerializedName("first_filter") val firstFilter: Any? = null,
    @SerializedName("section_filters") val sectionFilters: List<SectionFilterResponse>? = null,
    @SerializedName("features") val features: List<String>? = null,
    @SerializedName("position") val position: Int? = null
)
