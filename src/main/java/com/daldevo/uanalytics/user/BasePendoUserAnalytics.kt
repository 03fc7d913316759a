/*
 * Base for Pendo user analytics that holds the logger and the visitor-data key names, and supplies
 * overridable defaults for feature-set updates and enablement.
 */
package com.daldevo.uanalytics.user

import com.daldevo.uanalytics.utils.log.Logger
import java.io.IOException

internal abstract class BasePendoUserAnalytics(val logger: Logger) : IUserAnalytics {

    /**
     * Built on first access, then reused for every visitor-data map the subclass fills.
     */
    val configurationKeys by lazy { ConfigurationKeys() }

    class ConfigurationKeys {
        /**
         * App, device and environment keys carry the uma_ prefix, while the display-name and
         * feature-set keys below do not.
         */
        val appNameKey = "uma_${"app_name"}"
        val appVersionKey = "uma_${"app_version"}"
        val appEnvironmentKey = "uma_${"app_environment"}"
        val appLanguageKey = "uma_${"app_language"}"
        val deviceTypeKey = "uma_${"device_type"}"
        val deviceModelKey = "uma_${"device_model"}"
        val deviceOsKey = "uma_${"device_os"}"
        val networkConditionKey = "uma_${"network_condition"}"
        val uiModeKey = "uma_${"ui_mode"}"
        val displayNameKey = "user_display_name"
        val userFeatureSetKey = "user_feature_set"
    }

    /**
     * The annotation exposes IOException to Java callers of overrides, while this default ignores
     * the list.
     */
    @Throws(IOException::class)
    override fun updateUserFeatureSet(userFeatureSet: List<String>) = Unit
    override fun isEnabled(): Boolean = true
}
