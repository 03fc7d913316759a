/*
 * Contract for the conference and SMS service domains; reads may return null.
 */
package net.evvotec.sip.data.datasource.storages

interface IIpsDomainStorage {

    fun getConferenceDomain(): String?
    fun setConferenceDomain(domain: String)

    fun getSmsDomain(): String?
    fun setSmsDomain(domain: String)
}
