/*
 * Read-only view, exposed as properties, of account identity, locale, device details, sound flags,
 * DND mode and last sync time. clear is its only method.
 */
package net.evvotec.sip.domain.repository.settings

import net.evvotec.sip.domain.model.system.DndMode

interface ISystemSettingsRepository {

    val sipUsername: String
    val sipDomain: String

    val accountName: String
    val phoneNumber: String
    val timeZone: String
    val language: String
    val locale: String

    val isVibrateEnabled: Boolean
    val isSilentModeEnabled: Boolean

    val deviceId: String

    val deviceModel: String
    val osVersion: String
    val appVersionCode: Int

    val countryCode: String

    val dndMode: DndMode

    val lastSyncTime: Long

    /** Forgets the stored device id, so the next read derives it again. */
    fun clear()
}
