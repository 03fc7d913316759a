/*
 * Wraps the calling-network prefs and adds one in-memory flag set by markSwitchedToCarrier;
 * isSwitchToCarrierActive combines that flag with the stored enabled setting and the carrier
 * number from IGlobalStorage.
 */
package net.evvotec.sip.data.datasource.storages

import net.evvotec.sip.data.datasource.storages.preferences.ICallingNetworkPrefs

class CallingNetworkStorage(private val callingNetworkPrefs: ICallingNetworkPrefs, private val globalStorage: IGlobalStorage) :
    ICallingNetworkStorage {

    /**
     * Volatile so a write on one thread is seen by readers on others; it starts false on each
     * instance and nothing here resets it.
     */
    @Volatile
    private var switchedToCarrier = false

    override fun setUserDidNumber(number: String) = callingNetworkPrefs.setUserDidNumber(number)

    override fun setCallingNetworkEnabled(enabled: Boolean) = callingNetworkPrefs.setCallingNetworkEnabled(enabled)

    override fun isCallingNetworkEnabled(): Boolean = callingNetworkPrefs.isCallingNetworkEnabled()

    override fun isSwitchToCarrierActive(): Boolean {
        // True only when all three hold: the flag was set, calling network is enabled, and the
        // carrier number is non-empty.
        return switchedToCarrier && callingNetworkPrefs.isCallingNetworkEnabled() && globalStorage.getSwitchToCarrierPhoneNumber().isNotEmpty()
    }

    override fun markSwitchedToCarrier() {
        switchedToCarrier = true
    }

    override fun getUserDidNumber(): String = callingNetworkPrefs.getUserDidNumber()
}
