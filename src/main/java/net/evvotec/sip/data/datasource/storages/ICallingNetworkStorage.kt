package net.evvotec.sip.data.datasource.storages

interface ICallingNetworkStorage {

    fun setUserDidNumber(number: String)

    fun setCallingNetworkEnabled(enabled: Boolean)

    fun isCallingNetworkEnabled(): Boolean

    /**
     * True only with the session flag set, the network enabled and a carrier number stored.
     */
    fun isSwitchToCarrierActive(): Boolean

    fun markSwitchedToCarrier()

    fun getUserDidNumber(): String
}
