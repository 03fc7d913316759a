/*
 * Decides whether to show the app rating prompt by asking the repository, and forwards marking the
 * prompt as shown to it as a rating request.
 */
package net.evvotec.sip.domain.interactors.apprating

import net.evvotec.sip.domain.repository.apprating.IAppRatingRepository

class AppRatingInteractor(private val appRatingRepository: IAppRatingRepository) : IAppRatingInteractor {

    override fun shouldShowAppRating(): Boolean {
        return appRatingRepository.shouldShowRating()
    }

    override fun markAppRatingShown() {
        appRatingRepository.requestRating()
    }
}
