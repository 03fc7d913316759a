/*
 * Reads a single flag, whether feature-toggle overrides are enabled, from the named preference
 * file. Nothing here writes the key, so the flag stays false until other code does.
 */
package net.evvotec.sip.data.datasource.storages.preferences

import android.content.Context
import android.content.SharedPreferences

class FeatureTogglesPrefs(context: Context, name: String) : IFeatureTogglesPrefs {

    val prefs: SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun isFeatureOverrideEnabled() = prefs.getBoolean(PREF_OVERRIDE_FEATURE_TOGGLES, false)

    private companion object {
        const val PREF_OVERRIDE_FEATURE_TOGGLES = "PREF_OVERRIDE_FEATURE_TOGGLES"
    }

}
