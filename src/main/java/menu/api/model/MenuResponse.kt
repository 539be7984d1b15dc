/*
 * Top-level body of the menus call, pairing the day menus with paging metadata.
 */
package menu.api.model

import com.google.gson.annotations.SerializedName

/**
 * Either field stays null when missing from the JSON.
 */
data class MenuResponse(
        @SerializedName("menus") val menus: List<DailyMenu>? = null,
        @SerializedName("meta")  val meta: MenuMeta? = null
) {
    override fun toString(): String {
        return "MenusResponse(menus=$menus, meta=$meta)"
    }
}
