package net.evvotec.sip.domain.interactors.fcm

import net.evvotec.sip.gcm.FcmData

/**
 * Entry point for FCM pushes, plus a call that clears the push registration flag.
 */
interface IFcmListenerServiceInteractor {
    fun handlePush(data: FcmData)
    fun disableGcm()
}
