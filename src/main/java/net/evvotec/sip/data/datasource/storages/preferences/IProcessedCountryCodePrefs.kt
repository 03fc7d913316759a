/*
 * Contract for reading and writing a nullable last processed country code.
 */
package net.evvotec.sip.data.datasource.storages.preferences

interface IProcessedCountryCodePrefs {

    fun getLastProcessedCountryCode(): String?
    fun setLastProcessedCountryCode(countryCode: String?)

}
