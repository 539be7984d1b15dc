/*
 * Gson model of a form submission's reply: a success flag and a message, both nullable.
 */
package com.branelor.app.forms.provider.repository.api.models

import com.google.gson.annotations.SerializedName

data class SubmitFormResponse(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("message") val message: String? = null
)
