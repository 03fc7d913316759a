/*
 * Wraps the Pendo SDK behind IPendoRepository by building a visitor map of app, device, network
 * and user values and handing it to Pendo.startSession. Two flags hold state between calls.
 * sessionStarted is set after a start that does not throw, is cleared after endSession, and is
 * what isInitialized reports. featureSetPresent records whether the last formatted feature set was
 * non-empty and backs hasUserFeatures. Exceptions from starting or ending a session are logged and
 * swallowed, while those from updateVisitorData reach the caller.
 */
package net.evvotec.sip.data.repository.pendo

import javax.inject.Singleton
import net.evvotec.sip.domain.repository.pendo.IPendoRepository
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger
import sdk.pendo.io.Pendo

@Singleton
internal class PendoRepository : IPendoRepository {

    private val logger: ILogger by lazyLogger(
        AppSoftwareLevel.Repository,
        AppFeature.User.Analytics.Pendo
    )

    private var sessionStarted = false
    private var featureSetPresent = false

    // Joins the feature set into one string without the list brackets
    private fun formatFeatureSet(userFeatureSet: List<String>): String {
        // An empty list returns an empty string directly, so featureSetPresent becomes false for
        // it.
        return if (userFeatureSet.isEmpty()) "" else {
            // List.toString gives "[a, b]" for listOf("a", "b"), and cutting the first and last
            // character leaves "a, b".
            userFeatureSet.toString().substring(1, userFeatureSet.toString().length - 1)
        }
    }

    override fun startSession(
        accountName: String?,
        accountId: String?,
        appName: String,
        appVersion: String,
        appLanguage: String,
        appEnvironment: String,
        deviceModel: String,
        deviceOS: String,
        network: String,
        userDisplayName: String,
        userFeatureSet: List<String>
    ) {
        try {
            val featureSetStr = formatFeatureSet(userFeatureSet)
            val visitor = HashMap<String, Any>().apply {
                put("uma_app_name", appName)
                put("uma_app_version", appVersion)
                put("uma_app_language", appLanguage)
                put("uma_app_environment", appEnvironment)
                // The device type is fixed to "phone" whatever device the app runs on.
                put("uma_device_type", "phone")
                put("uma_device_model", deviceModel)
                put("uma_device_os", deviceOS)
                put("uma_network_condition", network)
                put("user_display_name", userDisplayName)
                put("user_feature_set", featureSetStr)
            }

            Pendo.startSession(
                accountName,
                accountId,
                visitor,
                null
            )

            // Both flags are set only after Pendo.startSession returns without throwing, so a
            // failed start leaves the previous values.
            sessionStarted = true
            featureSetPresent = featureSetStr.isNotEmpty()
        } catch (e: Exception) {
            // The exception is logged with no extra message and not rethrown.
            logger.e(e, null)
        }
    }

    override fun hasUserFeatures(): Boolean = featureSetPresent

    override fun endSession() {
        try {
            Pendo.endSession()
            sessionStarted = false
        } catch (e: Exception) {
            logger.e(e, null)
        }
    }

    override fun updateVisitorData(userFeatureSet: List<String>) {
        val featureSetStr = formatFeatureSet(userFeatureSet)
        Pendo.setVisitorData(
            HashMap<String, Any>().apply {
                // This formats the list a second time, producing the same string as featureSetStr
                // above.
                put("user_feature_set", formatFeatureSet(userFeatureSet))
            }
        )
        featureSetPresent = featureSetStr.isNotEmpty()
    }

    override val isInitialized: Boolean get() = sessionStarted

    companion object
}
