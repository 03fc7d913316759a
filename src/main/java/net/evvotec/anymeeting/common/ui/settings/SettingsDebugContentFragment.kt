/*
 * Shows the debug settings screen backed by the PREF_DEBUG store, with a PrefsAnalyticsListener
 * attached from onCreate to onDestroy. An entry shows build information as its summary, and
 * tapping it shares that text through the share extension. The summary text is built once from
 * fixed branch, revision and build-time values when the fragment is constructed.
 */
package net.evvotec.anymeeting.common.ui.settings

import android.os.Bundle
import android.text.TextUtils
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import net.evvotec.anymeeting.common.AppResourceIds
import net.evvotec.anymeeting.extensions.android.shareTextWithDefaults
import java.text.SimpleDateFormat
import java.util.Date

class SettingsDebugContentFragment : PreferenceFragmentCompat() {

    private var prefsListener: PrefsAnalyticsListener? = null
    private val envConfigPrefProvider = EnvConfigPrefProvider()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If there is no context, the listener stays null.
        prefsListener = prefsListener ?: context?.let(::PrefsAnalyticsListener)
        preferenceManager.sharedPreferences?.registerOnSharedPreferenceChangeListener(prefsListener)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Must come before the resource is loaded so the hierarchy binds to the debug store.
        preferenceManager.sharedPreferencesName = "PREF_DEBUG"
        setPreferencesFromResource(AppResourceIds.xml.settings_debug, rootKey)
        // Attached after the store name is set and the XML is loaded, so it works on the debug
        // preference manager.
        envConfigPrefProvider.attachTo(preferenceManager)

        findPreference<Preference>(getString(AppResourceIds.string.settings_key_debug_info))?.apply {
            // TextUtils.equals also handles a null summary, so the text is written only when it
            // actually differs.
            if (!TextUtils.equals(debugInfo, summary)) {
                summary = debugInfo
            }
            // The shared text is two blank lines followed by the summary, and returning true marks
            // the click as handled.
            onPreferenceClickListener = Preference.OnPreferenceClickListener { preference ->
                context.shareTextWithDefaults(
                    subject = debugReportSubject,
                    text = "\n\n${preference.summary}"
                )
                true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        preferenceManager.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(prefsListener)
    }

    private val debugReportSubject = "Build report"
    /**
     * Property initializers run during construction, before onCreatePreferences, so this text is
     * ready when it is first read.
     */
    private val debugInfo: String = run {
        // The epoch milliseconds are parsed from the string, fall back to 0 if parsing fails, and
        // are formatted with a numeric time-zone offset.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mmZ")
        """Branch: remotes/origin/master
        |Revision: 54ab40d72516feb25e58f2cb3a6a914878e80d35
        |Build time: ${dateFormat.format(Date("1739439772094".toLongOrNull() ?: 0L))}
        |""".trimMargin()
    }
}
