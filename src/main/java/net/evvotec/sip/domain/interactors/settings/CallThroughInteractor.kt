/*
 * Backs the call-through setting: it checks the network, sends the device PSTN settings request,
 * keeps the switch-to-carrier phone number in global storage and formats numbers to E.164 with the
 * detected country code. Turning call-through on or off starts or stops the periodic device
 * contacts sync for the signed-in account. The class holds no state of its own; storage and
 * repositories keep it.
 */
package net.evvotec.sip.domain.interactors.settings

import android.telephony.PhoneNumberUtils
import io.reactivex.rxjava3.core.Completable
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.data.model.callthrough.DevicePSTNSettingsRequest
import net.evvotec.sip.domain.repository.auth.IAccountRepository
import net.evvotec.sip.domain.repository.configuration.ICountryCodeRepository
import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sip.domain.repository.settings.IDevicePSTNSettingsRepository
import net.evvotec.sip.sync.mobile_contacts.MobileContactsSyncManager

class CallThroughInteractor(
    private val devicePSTNSettingsRepository: IDevicePSTNSettingsRepository,
    private val networkRepository: INetworkRepository,
    private val countryCodeRepository: ICountryCodeRepository,
    private val globalStorage: IGlobalStorage,
    private val accountRepository: IAccountRepository,
    private val mobileContactsSyncManager: MobileContactsSyncManager
) : ICallThroughInteractor {

    override fun isNetworkAvailable(): Boolean =
        networkRepository.isNetworkAvailable()

    override fun updateDevicePSTNSettings(request: DevicePSTNSettingsRequest): Completable =
        devicePSTNSettingsRepository.updateDevicePSTNSettings(request)

    /**
     * PhoneNumberUtils.formatNumberToE164 returns null when the number cannot be parsed as valid
     * for that country.
     */
    override fun formatToE164(phoneNumber: String): String? =
        PhoneNumberUtils.formatNumberToE164(
            phoneNumber,
            countryCodeRepository.getDetectedCountryCode()
        )

    override fun updatePhoneNumber(phoneNumber: String?) {
        // Null is handed to storage as is; formatting happens only when the number is read.
        globalStorage.setSwitchToCarrierPhoneNumber(phoneNumber)
    }

    override fun getSwitchToCarrierPhoneNumber2(): String = globalStorage.switchToCarrierPhoneNumber

    /**
     * Applies the same formatting as formatToE164 to the stored number, so the result can be null.
     */
    override fun getFormattedSwitchToCarrierPhoneNumber(): String? =
        PhoneNumberUtils.formatNumberToE164(
            getSwitchToCarrierPhoneNumber2(),
            countryCodeRepository.getDetectedCountryCode()
        )

    /**
     * Call-through reads the phone book, so the device contacts sync is scheduled while it is on.
     * Without a signed-in account there is nothing to sync.
     */
    override fun enableContactsSynchronization() {
        accountRepository.getAccount()?.let { mobileContactsSyncManager.requestPeriodicSync(it) }
    }

    override fun disableContactsSynchronization() {
        // Like enable, this does nothing when no account is signed in.
        accountRepository.getAccount()?.let { mobileContactsSyncManager.stopSync(it) }
    }
}
