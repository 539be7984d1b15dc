package menu.api.model

import app.staff.provider.models.PageLinks
import com.google.gson.annotations.SerializedName

class MenuMeta {
    @SerializedName("links")
    var links: PageLinks? = null

    @SerializedName("disclaimer")
    var disclaimer: MenuLinks? = null

    /**
     * The identity hash, matching the identity equality, so a MenuResponse holding a meta can be
     * hashed.
     */
    override fun hashCode(): Int = super.hashCode()
}
