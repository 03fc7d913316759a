/*
 * Answers rating queries from IAppRatingPrefs: shouldShowRating returns the stored isAppRated
 * value unchanged, and requestRating clears the stored rating state.
 */
package net.evvotec.sip.data.repository.apprating

import net.evvotec.sip.data.datasource.storages.preferences.IAppRatingPrefs
import net.evvotec.sip.domain.repository.apprating.IAppRatingRepository

internal class AppRatingRepository(
    private val appRatingPrefs: IAppRatingPrefs
) : IAppRatingRepository {
    override fun shouldShowRating(): Boolean = appRatingPrefs.isAppRated()

    override fun requestRating() {
        appRatingPrefs.clearRatingState()
    }
}
