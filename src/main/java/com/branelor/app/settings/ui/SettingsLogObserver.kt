/*
 * Observes values only to cast or log them, chosen by index: 0 casts the list and discards it, 1
 * and 2 log the device id and device, and any other index throws.
 */
package com.branelor.app.settings.ui

import android.util.Log
import androidx.lifecycle.Observer
import app.notifications.repository.model.NotificationDevice

class SettingsLogObserver<T>(private val index: Int) : Observer<T> {

    override fun onChanged(value: T) {
        when(index) {

            0 -> value as List<*>

            // Nullable: a null device id clears it.
            1 -> (value as Long?).also {
                // A null id logs the text "null".
                Log.d("DEVICE ID", it.toString())
            }

            2 -> (value as NotificationDevice?).also { device ->
                Log.d("DEVICE", device.toString())
            }

            else -> throw NullPointerException()
        }
    }

}
