/*
 * Stores one nullable ringtone URI string in the shared preferences group named by the provider's
 * genericName, which is read once at construction.
 */
package net.evvotec.sip.data.datasource.storages.preferences

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.edit

import net.evvotec.sip.data.datasource.storages.preferences.versioning.IPrefGroupNamesProvider

@StabilityInferred(parameters = 0)
internal class RingtonePrefs(
    context: Context,
    prefGroupNamesProvider: IPrefGroupNamesProvider
) : IRingtonePrefs {

    companion object {
        const val KEY_PREF_RINGTONE = "net.evvotec.sip.pref.ringtone"
    }

    val prefs = context.getSharedPreferences(
        prefGroupNamesProvider.genericName,
        Context.MODE_PRIVATE
    )

    /**
     * Returns null when the key was never written.
     */
    override fun getRingtoneUri(): String? = prefs.getString(KEY_PREF_RINGTONE, null)

    /**
     * Passing null removes the key, so the getter returns null again; the write is applied
     * asynchronously.
     */
    override fun setRingtoneUri(ringtoneUri: String?) = prefs.edit {
        putString(KEY_PREF_RINGTONE, ringtoneUri)
    }

}
