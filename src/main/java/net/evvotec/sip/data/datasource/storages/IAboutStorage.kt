/*
 * Contract for storing, reading and clearing the co-branding logo string.
 */
package net.evvotec.sip.data.datasource.storages

interface IAboutStorage {
    fun setCoBrandingLogo(logo: String?)
    fun getCoBrandingLogo(): String?
    fun clearCoBrandingLogo()
}
