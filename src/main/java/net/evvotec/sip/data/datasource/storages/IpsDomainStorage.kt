/*
 * Passes the conference and SMS service domains straight through to ISharedPrefs; getters may
 * return null, while setters accept only non-null domains.
 */
package net.evvotec.sip.data.datasource.storages

import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs

class IpsDomainStorage(private val prefs: ISharedPrefs) : IIpsDomainStorage {

    override fun getConferenceDomain(): String? = prefs.getConferencesServiceDomain()

    override fun setConferenceDomain(domain: String) = prefs.setConferencesServiceDomain(domain)

    override fun getSmsDomain(): String? = prefs.getSmsServiceDomain()

    override fun setSmsDomain(domain: String) = prefs.setSmsServiceDomain(domain)
}
