/*
 * Contract for asking whether to show the app rating prompt, and for recording that it was shown.
 */
package net.evvotec.sip.domain.interactors.apprating

interface IAppRatingInteractor {

    fun shouldShowAppRating(): Boolean
    fun markAppRatingShown()
}
