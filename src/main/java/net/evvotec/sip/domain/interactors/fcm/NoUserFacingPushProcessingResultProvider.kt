/*
 * Picks the no-user-facing result from the app's current visibility:
 * NO_USER_FACING_FOR_BACKGROUND_APP when the app is in the background, and the foreground variant
 * otherwise. Visibility is read on every call and is not cached.
 */
package net.evvotec.sip.domain.interactors.fcm

import net.evvotec.sip.di.application.user.fcm.FcmScope
import net.evvotec.sip.domain.repository.app.IAppStateRepository
import net.evvotec.sip.gcm.FcmProcessingResult

@FcmScope
class NoUserFacingPushProcessingResultProvider(
    private val appStateRepository: IAppStateRepository
) : INoUserFacingPushProcessingResultProvider {
    override fun getProcessingResult(): FcmProcessingResult {
        return if (appStateRepository.getVisibility().isBackground) {
            FcmProcessingResult.NO_USER_FACING_FOR_BACKGROUND_APP
        } else {
            FcmProcessingResult.NO_USER_FACING_FOR_FOREGROUND_APP
        }
    }
}
