/*
 * Lets callers check whether to show a rating prompt, then request it.
 */
package net.evvotec.sip.domain.repository.apprating

interface IAppRatingRepository {
    fun shouldShowRating(): Boolean
    fun requestRating()
}
