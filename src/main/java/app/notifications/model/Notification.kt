package app.notifications.model

import app.error.ErrorState

data class Notification(

        val message: String,

        val date: String

) : ErrorState() {
    /**
     * No-arg form gives an empty message and an empty date.
     */
    constructor() : this("", "")
}
