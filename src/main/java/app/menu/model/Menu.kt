package app.menu.model

import java.io.Serializable

/**
 * Serializable so it can be passed whole, and every field has a default, so a no-argument
 * construction works.
 */
data class Menu(
        var id: Long = 0,
        var name: String? = null,
        var breakfast: String? = null,
        var lunch: String? = null,
        var dinner: String? = null,
        var date: String? = null,
        var month: String? = null,
        var dayOfWeek: String? = null,
        var dayOfMonth: String? = null
) : Serializable
