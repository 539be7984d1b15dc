/*
 * Field kinds a form can contain, each read by Gson from its snake_case JSON name; under Gson's
 * enum handling, an unknown name becomes null.
 */
package com.branelor.app.forms.provider.repository.api.models

import com.google.gson.annotations.SerializedName

/** FormViewBuilder picks the keyboard by position: keep the order. */
enum class FormFieldTypes {
    @SerializedName("input_field") INPUT_FIELD,
    @SerializedName("text_area") TEXT_AREA,
    @SerializedName("radio") RADIO,
    @SerializedName("date") DATE,
    @SerializedName("multiple_choice") MULTIPLE_CHOICE,
    @SerializedName("time") TIME,
    @SerializedName("email") EMAIL,
    @SerializedName("phone") PHONE
}
