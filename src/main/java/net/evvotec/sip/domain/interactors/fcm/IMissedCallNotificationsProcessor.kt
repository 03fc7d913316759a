/*
 * Handles a missed-call push; the interactor passes the push's call_id as ciscoGuid, followed by
 * sip_call_id, from_ext and from_dn.
 */
package net.evvotec.sip.domain.interactors.fcm

import net.evvotec.sip.gcm.FcmProcessingResult

interface IMissedCallNotificationsProcessor {
    fun processMissedCall(
        ciscoGuid: String,
        sipCallId: String,
        fromExt: String,
        fromDn: String,
        processingFinishedCallback: (FcmProcessingResult) -> Unit
    )
}
