package net.evvotec.sip.di.application

import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs

/**
 * The app-wide settings the start screens read through AppComponent.settings(): whether the
 * intro tour has been completed once, so later starts go straight to the login page.
 */
class AppSettings(private val prefs: ISharedPrefs) {

    val isRegistered: Boolean
        get() = prefs.isOnboardingShown()

    /** The number the dial pad offers again when call is pressed on an empty field. */
    val lastDialedNumber: String?
        get() = prefs.getLastDialedNumber()

    fun onTourCompleted() {
        prefs.setOnboardingShown(true)
    }
}
