/*
 * Keeps an optional co-branding logo string in the shared preference group named by the provider's
 * genericName. The setter, the getter and clearCoBrandingLogo all use one key, so the getter
 * returns null when nothing was set or after a clear.
 */
package net.evvotec.sip.data.datasource.storages.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import net.evvotec.sip.data.datasource.storages.preferences.versioning.IPrefGroupNamesProvider

class AboutPrefs(context: Context, prefGroupNamesProvider: IPrefGroupNamesProvider) :
    IAboutPrefs {

    /**
     * The group named by genericName is also opened by CallQualityFeedbackPrefs and
     * ContactCenterPrefs, so key names must stay distinct across these classes.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(
        prefGroupNamesProvider.genericName,
        Context.MODE_PRIVATE
    )

    /**
     * Passing a null logo removes the key, which has the same effect as clearCoBrandingLogo.
     */
    override fun setCoBrandingLogo(logo: String?) {
        prefs.edit().putString(PREF_CO_BRANDING_LOGO, logo).apply()
    }

    override fun getCoBrandingLogo(): String? {
        return prefs.getString(PREF_CO_BRANDING_LOGO, null)
    }

    override fun clearCoBrandingLogo() {
        prefs.edit {
            remove(PREF_CO_BRANDING_LOGO)
        }
    }

    private companion object {
        const val PREF_CO_BRANDING_LOGO = "PREF_CO_BRANDING_LOGO"
    }
}
