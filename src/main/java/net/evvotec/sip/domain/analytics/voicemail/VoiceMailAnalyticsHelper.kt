package net.evvotec.sip.domain.analytics.voicemail

import com.daldevo.uanalytics.IAnalytics
import com.daldevo.uanalytics.event.Event
import net.evvotec.sip.domain.analytics.AnalyticsHelper
import net.evvotec.sip.domain.analytics.EventNames
import net.evvotec.sip.domain.analytics.ParamNames

class VoiceMailAnalyticsHelper(analytics: IAnalytics) : AnalyticsHelper(analytics) {

    /**
     * One voicemail action event with the number of voicemails and the new read state.
     */
    fun onMarkVoicemailsAsRead(count: Int, isRead: Boolean) {
        val builder = Event.Builder(EventNames.VOICEMAIL_ACTION)
        builder.addParamObject(ParamNames.SIZE, count)
        builder.addParamObject(ParamNames.VALUE, isRead)
        analytics.logEvent(builder.build())
    }
}
