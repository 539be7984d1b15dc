package menu.api.model

import app.staff.provider.models.PageLinks
import com.google.gson.annotations.SerializedName

class MenuMeta {
    @SerializedName("links")
    var links: PageLinks? = null

    @SerializedName("disclaimer")
    var disclaimer: MenuLinks? = null

    /**
     * hashCode always throws, so a MenuMeta cannot be hashed, nor can a MenuResponse holding a
     * non-null meta.
     */
    override fun hashCode(): Nothing = throw NullPointerException()
}
