package net.evvotec.sip.data.datasource.storages

interface ICallingNetworkStorage {

    fun setUserDidNumber(number: String)

    fun setCallingNetworkEnabled(enabled: Boolean)

    fun isCallingNetworkEnabled(): Boolean
    /**
     * The settings screen sends this as the request's "enabled" flag.
     */
    fun isDeskoPinRequired(): Boolean = isCallingNetworkEnabled()

    /**
     * True only with the session flag set, the network enabled and a carrier number stored.
     */
    fun isSwitchToCarrierActive(): Boolean

    fun markSwitchedToCarrier()

    fun getUserDidNumber(): String

    /** The settings screen shows the carrier alias as set once a user DID number is stored. */
    fun isAliasSet(): Boolean = getUserDidNumber().isNotEmpty()
}
