package net.evvotec.anymeeting.common.ui.settings

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import net.evvotec.anymeeting.EnvConfig
import net.evvotec.anymeeting.common.R
import net.evvotec.anymeeting.common.data.model.Configuration

/**
 * Preference summary provider to set selected build environment.
 * Extracts raw string selected value to it's corresponding enum counterpart
 * and evaluates it's user-friendly name. Uses fallback instead if extraction failed
 * for any reason.
 */
internal class EnvConfigPrefProvider : Preference.SummaryProvider<ListPreference> {

    override fun provideSummary(preference: ListPreference): CharSequence {
        // A null value, or a name that matches no Configuration constant, falls back to the
        // current EnvConfig configuration instead of throwing.
        val configuration = preference.value?.let {
            runCatching {
                Configuration.valueOf(it) }
            }
            ?.getOrNull()
            ?: EnvConfig.configuration
        return configuration.getHumanReadableName()
    }

    /**
     * Attach to given preference manager. Switch explicit preference value
     * with calculated one.
     */
    fun attachTo(preferenceManager: PreferenceManager) {
        val configPreferenceKey = preferenceManager.context.getString(R.string.settings_key_debug_environment)
        val configPreference = preferenceManager.findPreference<Preference>(configPreferenceKey) as ListPreference?
        configPreference?.entries = Configuration.values()
            .map { it.getHumanReadableName() }
            .toTypedArray()
        // Entry values are enum names, so provideSummary can turn them back into constants with
        // valueOf.
        configPreference?.entryValues = Configuration.values()
            .map { it.name }
            .toTypedArray()
        configPreference?.summaryProvider = this
        // Any stored selection is overwritten with the active configuration each time this is
        // attached.
        configPreference?.value = EnvConfig.configuration.name
    }

}
