/*
 * Delegates reading, writing and clearing of the co-branding logo string to the injected
 * IAboutPrefs, adding no caching or logic of its own.
 */
package net.evvotec.sip.data.datasource.storages

import javax.inject.Singleton
import net.evvotec.sip.data.datasource.storages.preferences.IAboutPrefs

@Singleton
class AboutStorage(private val sharedPrefs: IAboutPrefs) : IAboutStorage {

    override fun setCoBrandingLogo(logo: String?) = sharedPrefs.setCoBrandingLogo(logo)

    override fun getCoBrandingLogo(): String? = sharedPrefs.getCoBrandingLogo()
    override fun clearCoBrandingLogo() = sharedPrefs.clearCoBrandingLogo()
}
