/*
 * Analytics hooks: one call when a push arrives, one with its processing result.
 */
package net.evvotec.sip.domain.interactors.fcm

import net.evvotec.sip.gcm.FcmData
import net.evvotec.sip.gcm.FcmProcessingResult

interface IFcmAnalyticsHelper {
    fun onPushReceived(push: FcmData)
    fun onPushProcessed(push: FcmData, result: FcmProcessingResult)
}
