/*
 * Returns a stable random id for this install. The first read makes a UUID and stores it in
 * preferences, so later reads get the same string.
 */
package net.evvotec.anymeeting.common.data.cache

import java.util.UUID
import javax.inject.Inject
import javax.inject.Named

class DeviceIdStorage @Inject constructor(
    @Named private val appStorage: PrefsStorage
) : IDeviceIdStorage {

    private fun createAndSaveDeviceId(): String {
        val deviceId = UUID.randomUUID().toString()
        appStorage.storeString(PrefsStorage.PREF_DEVICE_ID, deviceId)
        return deviceId
    }

    override val deviceId: String
        get() {
            val deviceId = appStorage.getString(PrefsStorage.PREF_DEVICE_ID)
            // If the key is lost from storage, the next read creates and stores a different id.
            return deviceId ?: createAndSaveDeviceId()
        }

    override val deviceIdWithPrefix: String
        get() = "deviceId:$deviceId"
}
