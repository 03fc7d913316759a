/*
 * Wraps one named SharedPreferences file with typed getters, setters and observable values. Keys
 * can be raw strings or string resource ids, which are resolved through the context. Writes use
 * apply and finish on disk in the background, except clearUserPrefs, which commits synchronously.
 * Observed values come from PrefLiveData, which re-reads through the matching getter whenever the
 * key changes. JSON values go through Gson, and enums are stored as their ordinal in string form.
 */
package net.evvotec.anymeeting.common.data.cache

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import com.google.gson.Gson

class PrefsStorage(private val context: Context, private val gson: Gson, private val file: String) {
    /**
     * Opened lazily, so no preference file is loaded until a member first reads prefs. The file
     * name selects which store is used, e.g. PREF_FILE_USER.
     */
    val prefs by lazy {
        context.getSharedPreferences(
            file,
            PREFS_MODE
        )
    }

    /**
     * The resource id is resolved to its key string before the lookup, and def is returned when
     * that key is absent.
     */
    fun getBoolean(@StringRes key: Int, def: Boolean = false) =
        prefs?.getBoolean(context?.getString(key), def) ?: def

    fun getString(key: String, def: String? = null) = prefs.getString(key, def)

    fun getString(@StringRes key: Int, def: String? = null) =
        prefs?.getString(context?.getString(key), def) ?: def

    /**
     * Resolves the resource id to its string, then delegates to the String-key overload.
     */
    fun observePrefBoolean(@StringRes key: Int, def: Boolean = false): LiveData<Boolean> =
        observePrefBoolean(key = context.getString(key), def = def)

    fun observePrefString(
        @StringRes key: Int,
        def: String? = null,
        schedule: Boolean = true
    ): LiveData<String?> = observePrefString(key = context.getString(key), def = def, schedule)

    /**
     * apply() updates memory at once and writes to disk in the background. Putting a null string
     * removes the key.
     */
    fun storeString(@StringRes key: Int, value: String?) {
        prefs.edit().putString(context.getString(key), value).apply()
    }

    fun storeString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, def: Boolean = false) = prefs.getBoolean(key, def)

    fun observePrefBoolean(key: String, def: Boolean = false): LiveData<Boolean> =
        observePref(key = key) { getBoolean(key, def) }

    fun observePrefString(
        key: String,
        def: String? = null,
        schedule: Boolean = true
    ): LiveData<String?> = observePref(key = key, schedule = schedule) { getString(key, def) }

    /**
     * Each call builds a new PrefLiveData. The getter runs on every change, so the default is
     * applied again on each read.
     */
    private fun <T> observePref(
        key: String,
        schedule: Boolean = true,
        getPrefValue: () -> T
    ): LiveData<T> {
        return PrefLiveData(key, schedule, this, getPrefValue)
    }

    /**
     * commit() blocks until the write finishes, so the cleared state is on disk before this
     * returns.
     */
    @SuppressLint("ApplySharedPref")
    fun clearUserPrefs() {
        prefs.edit().clear().commit()
    }

    fun storeBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun commitNow() {
        prefs.edit().commit()
    }

    /**
     * Reads the ordinal saved by storeEnumPref, e.g. "2" gives the third constant. Missing or
     * non-numeric text gives def, while an out-of-range number throws.
     */
    inline fun <reified T : Enum<T>> getEnumPref(@StringRes key: Int, def: T): T {
        return getString(key)?.toIntOrNull()?.let { enumValues<T>()[it] } ?: def
    }

    fun getInt(key: String, def: Int = 0) = prefs.getInt(key, def)

    /**
     * A missing key yields null, because Gson returns null for null input.
     */
    fun <T> getJsonData(key: String, classOfT: Class<T>): T? =
        gson.fromJson(prefs.getString(key, null), classOfT)

    fun getLong(key: String, def: Long = 0) = prefs.getLong(key, def)

    fun observerPrefInt(key: String, def: Int = 0): LiveData<Int> =
        observePref(key) { getInt(key, def) }

    fun observerPrefString(key: String): LiveData<String?> =
        observePref(key) { getString(key) }

    /**
     * Only the ordinal is stored, so reordering the enum's constants changes what saved values map
     * to.
     */
    inline fun <reified T : Enum<T>> storeEnumPref(@StringRes key: Int, value: T) {
        storeString(key, value.ordinal.toString())
    }

    fun storeInt(key: String, value: Int = 0) {
        prefs.edit().putInt(key, value).apply()
    }

    /**
     * Null data removes the key instead of storing JSON null, so getJsonData later returns null.
     */
    fun storeJsonData(data: Any?, key: String) {
        if (data == null) prefs.edit().remove(key).apply()
        else prefs.edit().putString(key, gson.toJson(data).toString()).apply()
    }

    fun storeLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    companion object {
        /**
         * Private mode makes each file readable only by this app.
         */
        const val PREFS_MODE = Context.MODE_PRIVATE

        const val PREF_DSCP_ENABLED = "DSCP"

        const val PREF_CODE_VERIFIER = "PREF_CODE_VERIFIER"
        const val PREF_DEVICE_ID = "PREF_DEVICE_ID"
        const val PREF_DEBUG_MODE = "DEBUG_MODE"
        const val PREF_FILE_APP = "PREF_MEETING"
        const val PREF_FILE_DEBUG = "PREF_DEBUG"
        const val PREF_FILE_USER = "PREF_USER"
        const val PREF_LAST_EMAIL = "LAST_EMAIL"
        const val PREF_LAST_MEETING_ID = "LAST_MEETING_CODE"
        const val PREF_LAST_NAME = "LAST_NAME"
        const val END_USER_AGREEMENT_CONFIRMED = "END_USER_AGREEMENT_CONFIRMED"
        const val PREF_LAST_SHORTCUTS = "LAST_SHORTCUTS"
        const val PREF_MEETING_SETTINGS = "MEETING_SETTINGS"
        const val PREF_THEME = "THEME_ID"
        const val PREF_USER_FEATURES = "USER_FEATURES"
        const val PREF_USER_IDENTITY = "USER_IDENTITY"
        const val PREF_USER_INFO = "USER_INFO"
        const val PREF_CALENDAR_PROVIDER = "PREF_CALENDAR_PROVIDER"
        const val PREF_DRIVING_MODE_VIEWED = "DRIVING_MODE_VIEWED"
        const val USE_HW_CODEC = "USE_HW_CODEC"
        const val USE_CONNECTION_SERVICE = "USE_CONNECTION_SERVICE"
        const val VIDEO_FILTER_TYPE = "VIDEO_FILTER_TYPE"
        const val VIDEO_FILTER_RESOURCE = "VIDEO_FILTER_RESOURCE"
        const val MEETINGS_COUNT = "MEETINGS_COUNT"
        const val MIC_VOLUME = "MIC_VOLUME"
        const val ICE_TRANSPORTS = "ICE_TRANSPORTS"
        const val HARDWARE_AEC_ENABLED = "HARDWARE_AEC_ENABLED"

        const val LAST_WIDGET_UPDATE = "LAST_WIDGET_UPDATE"

        const val PLAY_MUTE_AUDIO_PROMPT = "PLAY_MUTE_AUDIO_PROMPT"


        // Delimiter char used to join String arrays to store in prefs.
        const val STRING_ARRAY_DELIMITER = '|'
    }
}
