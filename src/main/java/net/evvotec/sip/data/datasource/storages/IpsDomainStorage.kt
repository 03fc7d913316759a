package net.evvotec.sip.data.datasource.storages

import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs

/**
 * Every call delegates to the shared prefs, and nothing is cached in this class.
 */
class IpsDomainStorage(private val prefs: ISharedPrefs) : IIpsDomainStorage {

    override fun getIpsServer(): String = prefs.getSipServer()

    override fun setIpsServer(domain: String) = prefs.setFeatureToggle(domain)

    override fun getIpsTokenLifetime(): String = prefs.getTokenLifetime()

    override fun setIpsTokenLifetime(domain: String) = prefs.setAppRating(domain)
}
