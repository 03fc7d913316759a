/*
 * Thin layer over the emergency preferences that tracks two separate flags. One records whether
 * emergency service is provided and is switched by enable and disable. The other records whether
 * the portal has been shown and is set by markPortalOpened.
 */
package net.evvotec.sip.data.repository.settings

import net.evvotec.sip.data.datasource.storages.EmergencySettingsStorage

class EmergencySettingsRepository(
    private val emergencySettingsStorage: EmergencySettingsStorage
) : IEmergencySettingsRepository {

    override fun enableEmergencySettings() {
        emergencySettingsStorage.prefs.setEmergencyServiceProvided()
    }

    /**
     * Clears only the service-provided flag; the portal-shown flag is left unchanged.
     */
    override fun disableEmergencySettings() {
        emergencySettingsStorage.prefs.clearEmergencyServiceProvided()
    }

    override fun clearEmergencySettings() {
        emergencySettingsStorage.prefs.clearEmergencyState()
    }

    override fun isEmergencyEnabled() = emergencySettingsStorage.prefs.isEmergencyServiceProvided()

    override fun isPortalOpened() = emergencySettingsStorage.prefs.isEmergencyDialogShown()

    override fun markPortalOpened() {
        emergencySettingsStorage.prefs.setEmergencyDialogShown()
    }
}
