package net.evvotec.sip.domain.analytics.accessibility

import android.content.ContentResolver
import android.content.Context
import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.CaptioningManager
import com.daldevo.uanalytics.IAnalytics
import com.daldevo.uanalytics.event.Event
import net.evvotec.sip.domain.analytics.AnalyticsHelper
import net.evvotec.sip.domain.analytics.ParamNames

/**
 * Reports the device's accessibility settings. The system services are looked up on first use.
 */
class AccessibilityAnalyticsHelper(
    val context: Context,
    analytics: IAnalytics
) : AnalyticsHelper(analytics) {

    val contentResolver: Lazy<ContentResolver> =
        lazy { AccessibilitySystemServiceSupplier(this, 0).invoke() as ContentResolver }
    val accessibilityManager: Lazy<AccessibilityManager> =
        lazy { AccessibilitySystemServiceSupplier(this, 1).invoke() as AccessibilityManager }
    val captioningManager: Lazy<CaptioningManager> =
        lazy { AccessibilitySystemServiceSupplier(this, 2).invoke() as CaptioningManager }

    /**
     * Runs the reporter; a setting the device does not have is reported as ACC_SETTING_NOT_FOUND
     * with the setting's name.
     */
    fun reportSetting(reporter: SettingStateReporter) {
        try {
            reporter()
        } catch (e: Settings.SettingNotFoundException) {
            analytics.logEvent(
                Event.Builder(AccessibilityEventName.ACC_SETTING_NOT_FOUND).apply {
                    addParamObject(ParamNames.NAME, reporter.settingName)
                }.build()
            )
        }
    }
}
