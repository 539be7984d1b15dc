/*
 * Gson models of a fetched form: the response wraps a form, the form holds its fields, and choice
 * fields hold their items. Every property is nullable with a null default, so a missing key stays
 * null.
 */
package com.branelor.app.forms.provider.repository.api.models

import com.google.gson.annotations.SerializedName

data class FormsRequestResponse(@SerializedName("form") val form: FormResponse? = null)

data class FormResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("version") val version: String? = null,
    @SerializedName("fields") val fields: List<FieldResponse>? = null,
    @SerializedName("intro_title") val introTitle: String? = null,
    @SerializedName("intro_description") val introDescription: String? = null,
    @SerializedName("font_color") val fontColor: String? = null
)

data class FieldResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("field_type") val fieldType: FormFieldTypes? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("items") val items: List<ItemResponse>? = null
)

data class ItemResponse(@SerializedName("id") val id: Long? = null, @SerializedName("name") val name: String? = null)
