/*
 * Feeds user and device context into Firebase Crashlytics and forwards recorded exceptions to it.
 * clearUserInfo blanks the user id and the three custom keys, and setUserInfo fills them again,
 * taking the device id from global storage and computing the timezone at call time.
 * enableCollection turns reporting on.
 */
package net.evvotec.sip.data.repository.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.domain.repository.crashlytics.ICrashlyticsRepository
import net.evvotec.sip.utils.messaging.JidUtils

class CrashlyticsRepository(
    private val crashlytics: FirebaseCrashlytics,
    private val globalStorage: IGlobalStorage
) : ICrashlyticsRepository {
    /**
     * Sets the user id and all three custom keys to empty strings, so reports carry the keys even
     * before setUserInfo fills them.
     */
    override fun clearUserInfo() {
        crashlytics.apply {
            setUserId("")
            setCustomKey(CRASHLYTICS_USER_FULL_JID, "")
            setCustomKey(CRASHLYTICS_DEVICE_ID, "")
            setCustomKey(CRASHLYTICS_TIMEZONE, "")
        }
    }

    override fun enableCollection() {
        crashlytics.setCrashlyticsCollectionEnabled(true)
    }

    override fun recordException(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }

    /**
     * An empty userId or an unassigned fullJid leaves the earlier value in place rather than
     * blanking it, and the non-null assertion below holds only because isAssignedJid returned
     * true. A null deviceId is stored as the literal unknown.
     */
    override fun setUserInfo(userId: String, fullJid: String?) {
        crashlytics.apply {
            if (userId.isNotEmpty()) {
                setUserId(userId)
            }
            if (JidUtils.isAssignedJid(fullJid)) {
                setCustomKey(CRASHLYTICS_USER_FULL_JID, fullJid!!)
            }
            setCustomKey(CRASHLYTICS_DEVICE_ID, globalStorage.deviceId ?: "unknown")
            // Pattern XXXXX prints the device's current offset with colons, for example +09:00, or
            // Z at UTC. It is a snapshot taken when this call runs.
            setCustomKey(
                CRASHLYTICS_TIMEZONE,
                ZonedDateTime.now().format(DateTimeFormatter.ofPattern("XXXXX"))
            )
        }
    }

    companion object {
        const val CRASHLYTICS_USER_FULL_JID = "userJid"
        const val CRASHLYTICS_DEVICE_ID = "deviceId"
        const val CRASHLYTICS_TIMEZONE = "timezone"
    }

}
