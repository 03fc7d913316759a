package net.evvotec.sip.domain.repository.settings

import net.evvotec.sip.domain.model.system.DndMode

interface ISystemSettingsRepository {

    fun getSipUsername(): String
    fun getSipDomain(): String

    fun getAccountName(): String
    fun getPhoneNumber(): String
    fun getTimeZone(): String
    fun getLanguage(): String
    fun getLocale(): String

    fun isVibrateEnabled(): Boolean
    fun isSilentModeEnabled(): Boolean

    fun getDeviceId(): String

    fun getCountryCode(): String

    fun getDndMode(): DndMode

    /**
     * Returned as a Long; the unit, and the value before any sync, are left to the implementation.
     */
    fun getLastSyncTime(): Long
}
