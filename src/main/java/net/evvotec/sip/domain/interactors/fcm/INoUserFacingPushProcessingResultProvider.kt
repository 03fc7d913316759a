/*
 * Supplies the result to report when a push shows nothing to the user.
 */
package net.evvotec.sip.domain.interactors.fcm

import net.evvotec.sip.gcm.FcmProcessingResult

interface INoUserFacingPushProcessingResultProvider {
    fun getProcessingResult(): FcmProcessingResult
}
