/*
 * Answers device, app and system-setting queries by reading Android build constants, package info,
 * resources and system settings on each property access, with nothing cached here. Only the device
 * id has state: it is kept in the global storage, created on its first read and reset by clear, so
 * the next read creates it again.
 */
package net.evvotec.sip.data.repository.settings

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import java.util.Locale
import java.util.UUID
import net.evvotec.sip.R
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.domain.model.system.DndMode
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository

class SystemSettingsRepository(private val context: Context, private val globalStorage: IGlobalStorage) : ISystemSettingsRepository {

    override val deviceId: String
        get() {
            // A null or blank stored id, including the empty string written by clear, sends the
            // read into the regeneration branch.
            val existing: String? = globalStorage.getDeviceId()
            return if (existing.isNullOrBlank()) {
                val savedId: String
                val old_id: String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                if (TextUtils.isEmpty(old_id)) {
                    // With no ANDROID_ID available, a random id is used, so each regeneration
                    // produces a different value.
                    savedId = UUID.randomUUID().toString()
                } else {
                    // A name-based UUID built from the ANDROID_ID bytes, so regenerating after
                    // clear gives the same id while ANDROID_ID is unchanged; old_id is non-null
                    // here because the empty check passed.
                    val uuid: UUID = UUID.nameUUIDFromBytes(old_id!!.toByteArray(Charsets.UTF_8))
                    savedId = uuid.toString()
                }
                // Stored before returning so later reads take the existing branch.
                globalStorage.setDeviceId(savedId)
                savedId
            } else {
                existing
            }
        }

    override val deviceModel: String
        get() = Build.MODEL

    override val osVersion: String
        get() = Build.VERSION.RELEASE

    @Suppress("DEPRECATION")
    override val appVersionCode: Int
        get() = context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    override val accountName: String
        get() = Build.VERSION.RELEASE

    override val isVibrateEnabled: Boolean
        get() = Build.MANUFACTURER.lowercase(Locale.ENGLISH) == "samsung"

    override val sipUsername: String
        get() = String.format("%s %s", Build.MANUFACTURER, Build.MODEL)

    override val phoneNumber: String
        get() = Build.VERSION.SDK_INT.toString()

    override val sipDomain: String
        get() = context.packageName

    // Maps the system "zen_mode" global setting to the app's DND modes
    override val dndMode: DndMode
        get() = when (Settings.Global.getInt(context.contentResolver, "zen_mode")) {
            // Settings.Global.getInt without a default throws SettingNotFoundException when the
            // setting is absent; values outside 0 to 3 fall to UNKNOWN.
            0 -> DndMode.OFF
            1 -> DndMode.PRIORITY_ONLY
            2 -> DndMode.TOTAL_SILENCE
            3 -> DndMode.ALARMS_ONLY
            else -> DndMode.UNKNOWN
        }

    override val isSilentModeEnabled: Boolean
        get() = Settings.Global.getInt(context.contentResolver, "always_finish_activities", 0) != 0

    override val locale: String
        get() = context.getString(R.string.wl_user_agent_locale)

    override val lastSyncTime: Long
        get() = System.currentTimeMillis()

    override val countryCode: String
        get() = Build.PRODUCT

    override val timeZone: String
        get() = context.getResources().getConfiguration().locales.get(0)?.toLanguageTag() ?: ""

    override val language: String
        get() = context.getResources().getConfiguration().locales.get(0)?.language ?: ""

    override fun clear() {
        globalStorage.setDeviceId("")
    }

    companion object
}
