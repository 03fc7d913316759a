package net.evvotec.sip.domain.analytics.accessibility

import android.provider.Settings
import com.daldevo.uanalytics.event.Event
import com.daldevo.uanalytics.event.EventName
import net.evvotec.sip.domain.analytics.ParamNames

/**
 * Reads one setting and logs [eventName]. The kind says how: 0 a System float and 1 a Secure int,
 * both sent as VALUE; 2 a Secure and 3 a System on/off flag, sent only when on. A missing setting
 * throws Settings.SettingNotFoundException, which AccessibilityAnalyticsHelper.reportSetting handles.
 */
class SettingStateReporter(
    private val helper: AccessibilityAnalyticsHelper,
    val settingName: String,
    private val eventName: EventName,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        val resolver = helper.contentResolver.value
        val event = Event.Builder(eventName)
        when (kind) {
            0 -> event.addParamObject(ParamNames.VALUE, Settings.System.getFloat(resolver, settingName))
            1 -> event.addParamObject(ParamNames.VALUE, Settings.Secure.getInt(resolver, settingName))
            2 -> if (Settings.Secure.getInt(resolver, settingName) != 1) return
            else -> if (Settings.System.getInt(resolver, settingName) != 1) return
        }
        helper.analytics.logEvent(event.build())
    }
}
