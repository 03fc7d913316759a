/*
 * Receives a sign-up Uri, which may be null, through one callback.
 */
package net.evvotec.calendar.ui.fragment

import android.net.Uri

interface CalendarSignUpUriListener {
    fun onSignUpUriReceived(url: Uri?)
}
