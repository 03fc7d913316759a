/*
 * Drives a Pendo session. configure flattens app, device, environment and user info into visitor
 * data and starts a session, reset ends it, and updateUserFeatureSet sends the joined feature list
 * alone. isEnabled reports the sessionStarted flag, which is set only after startSession returns
 * and cleared only after endSession returns, so enablement follows the last start or end that
 * succeeded. Failures of start and end are logged and swallowed.
 */
package com.daldevo.uanalytics.user

import com.daldevo.uanalytics.pendo.PendoImpl
import com.daldevo.uanalytics.utils.log.Logger
import com.daldevo.uanalytics.utils.log.ULogType
import sdk.pendo.io.Pendo
import java.io.IOException

internal class PendoUserAnalytics(
    logger: Logger,
    private val pendo: PendoImpl
) : BasePendoUserAnalytics(logger) {

    private var sessionStarted = false

    override fun reset() {
        try {
            Pendo.endSession()
            sessionStarted = false
        } catch (e: Exception) {
            logger.logException(e, "Pendo.endSession() failed")
        }
    }

    @Throws(IOException::class)
    override fun updateUserFeatureSet(userFeatureSet: List<String>) {
        val visitorData: HashMap<String, Any> = HashMap()

        // Sent as one comma-separated string, for example ["a", "b"] becomes "a, b", and an empty
        // list sends an empty string.
        visitorData[configurationKeys.userFeatureSetKey] = userFeatureSet.joinFeatures()

        // Unlike start and end, a failure here is not caught and reaches the caller.
        Pendo.setVisitorData(visitorData)
    }

    override fun configure(config: Configuration) {
        val logTag = ULogType.User.USER

        val visitorData: MutableMap<String, String> = mutableMapOf()

        val appInfo = config.appInfo
        visitorData[configurationKeys.appNameKey] = appInfo.appName
        visitorData[configurationKeys.appVersionKey] = appInfo.appVersion
        visitorData[configurationKeys.appEnvironmentKey] = appInfo.appEnvironment

        val deviceInfo = config.deviceInfo
        // deviceType from DeviceInfo is always phone.
        visitorData[configurationKeys.deviceTypeKey] = deviceInfo.deviceType
        visitorData[configurationKeys.deviceModelKey] = deviceInfo.deviceModel
        visitorData[configurationKeys.deviceOsKey] = deviceInfo.deviceOS

        val envInfo = config.envInfo
        visitorData[configurationKeys.appLanguageKey] = envInfo.appLanguage
        visitorData[configurationKeys.networkConditionKey] = envInfo.network
        visitorData[configurationKeys.uiModeKey] = envInfo.uiMode

        val userInfo = config.userInfo
        visitorData[configurationKeys.displayNameKey] = userInfo.displayName
        visitorData[configurationKeys.userFeatureSetKey] = userInfo.userFeatureSet.joinFeatures()

        try {
            val userIdentity = userInfo.userIdentity
            val accountId = userInfo.accountId
            // accountId may be null, as it is in UserInfo.EMPTY.
            Pendo.startSession(userIdentity, accountId, visitorData, null)
            sessionStarted = true
            logger.log(logTag, "Pendo session has started with visitorId: $userIdentity accountId: $accountId")
        } catch (e: Exception) {
            logger.logException(e, "Pendo.startSession() failed")
        }
    }

    override fun isEnabled(): Boolean = sessionStarted
}
