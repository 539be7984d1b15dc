/*
 * Display model of one notification: message text and date text, both non-null.
 */
package app.notifications.model

import app.error.ErrorState

data class Notification(

        @JvmField
        val message: String,

        @JvmField
        val date: String

) : ErrorState() {
    constructor() : this("", "")
}
