/*
 * Covers the call-through settings: a network check, the PSTN settings update, storing and
 * E.164-formatting the carrier number, and toggling contacts sync.
 */
package net.evvotec.sip.domain.interactors.settings

import io.reactivex.rxjava3.core.Completable
import net.evvotec.sip.data.model.callthrough.DevicePSTNSettingsRequest

interface ICallThroughInteractor {
    fun isNetworkAvailable(): Boolean
    fun updateDevicePSTNSettings(request: DevicePSTNSettingsRequest): Completable
    /**
     * Null means the number could not be formatted.
     */
    fun formatToE164(phoneNumber: String): String?
    fun updatePhoneNumber(phoneNumber: String?)
    fun getSwitchToCarrierPhoneNumber2(): String
    fun getFormattedSwitchToCarrierPhoneNumber(): String?
    fun enableContactsSynchronization()
    fun disableContactsSynchronization()
}
