/*
 * Serializable menu entry with meal texts and date parts; JvmField makes id, month, dayOfWeek and
 * dayOfMonth plain public fields for Java callers.
 */
package app.menu.model

import java.io.Serializable

data class Menu(
        @JvmField
        var id: Long = 0,
        var name: String? = null,
        var breakfast: String? = null,
        var lunch: String? = null,
        var dinner: String? = null,
        var date: String? = null,
        @JvmField
        var month: String? = null,
        @JvmField
        var dayOfWeek: String? = null,
        @JvmField
        var dayOfMonth: String? = null
) : Serializable
