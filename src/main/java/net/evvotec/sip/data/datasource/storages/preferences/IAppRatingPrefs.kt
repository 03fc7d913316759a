/*
 * Contract for checking whether the app is rated and resetting that state.
 */
package net.evvotec.sip.data.datasource.storages.preferences

interface IAppRatingPrefs {
    fun isAppRated(): Boolean

    fun clearRatingState()
}
