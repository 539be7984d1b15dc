/*
 * Holds the two disclaimer texts Gson reads from a response's meta.
 */
package menu.api.model

import com.google.gson.annotations.SerializedName

class MenuLinks {
    @SerializedName("fda_statement")
    var fdaStatement: String? = null

    @SerializedName("mobile_link_text")
    var mobileLinkText: String? = null
}
