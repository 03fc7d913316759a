/*
 * Opens private SharedPreferences lazily; context and prefsName must be set before prefs is first
 * read, and later changes are ignored.
 */
package net.evvotec.calendar.data.datasource.cache

import android.content.Context
import android.content.SharedPreferences

class PrefsStorage {
    lateinit var context: Context

    lateinit var prefsName: String

    val prefs: SharedPreferences by lazy { context.getSharedPreferences(prefsName, Context.MODE_PRIVATE) }

    companion object
}
