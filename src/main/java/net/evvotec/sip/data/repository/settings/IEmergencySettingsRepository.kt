package net.evvotec.sip.data.repository.settings

/**
 * Implemented over stored prefs by EmergencySettingsRepository.
 */
interface IEmergencySettingsRepository {
    fun enableEmergencySettings()
    fun disableEmergencySettings()
    fun isEmergencyEnabled(): Boolean
    fun clearEmergencySettings()
    /** True once the emergency portal disclaimer has been shown; reset by clearEmergencySettings. */
    fun isPortalOpened(): Boolean
    fun markPortalOpened()
}
