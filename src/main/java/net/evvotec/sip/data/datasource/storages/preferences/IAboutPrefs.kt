/*
 * Contract for storing, reading and clearing an optional co-branding logo string.
 */
package net.evvotec.sip.data.datasource.storages.preferences

interface IAboutPrefs {
    fun setCoBrandingLogo(logo: String?)
    fun getCoBrandingLogo(): String?
    fun clearCoBrandingLogo()
}
