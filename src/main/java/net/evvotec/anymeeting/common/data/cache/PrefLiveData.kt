/*
 * Turns one shared-preference key into observable data. While it has active observers, it listens
 * for changes to that key and posts the value re-read by the supplied getter.
 */
package net.evvotec.anymeeting.common.data.cache

import android.content.SharedPreferences
import androidx.lifecycle.MediatorLiveData

internal class PrefLiveData<T>(
    private val key: String,
    private val schedule: Boolean,
    private val storage: PrefsStorage,
    private val getPrefValue: () -> T
) :
    MediatorLiveData<T>() {

    // A null key means the preferences were cleared.
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, prefKey ->
        if (prefKey == null || prefKey == key) onChange()
    }

    private fun onChange() {
        val value = { this.getPrefValue() }
        postValue(value())
    }

    override fun onActive() {
        super.onActive()
        // With schedule set, observers get the current value as soon as they become active, not
        // only after the next change.
        if (schedule) onChange()
        storage.prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        storage.prefs.unregisterOnSharedPreferenceChangeListener(listener)
        super.onInactive()
    }
}
