/*
 * Handles taps on the smart replies subtitle. It looks for a link annotation at the tapped offset,
 * and if that annotation is the data use notice and the presenter is active, it logs a
 * notice-clicked analytics event. A tap outside any annotation does nothing.
 */
package net.evvotec.sip.ui.fragments.chats

import androidx.compose.ui.text.AnnotatedString
import com.daldevo.uanalytics.event.Event
import net.evvotec.sip.domain.analytics.EventNames

private class SmartRepliesNoticeClickHandler(
    private val fragment: ChatSettingsFragment
) : Function2<AnnotatedString, Int, Unit> {

    override fun invoke(subtitle: AnnotatedString, offset: Int) {
        val annotation = subtitle.getStringAnnotations(
            "SMART_REPLIES_LINK_CLICK_TAG",
            offset,
            offset
        ).firstOrNull()
            ?: return
        if (annotation.item == "SMART_REPLIES_DATA_NOTICE_ANNOTATION") {
            with(fragment.presenter) {
                if (isActive) {
                    val event = Event.Builder(EventNames.SMART_REPLIES_DATA_USE_NOTICE_CLICKED).build()
                    smartRepliesAnalyticsHelper.analytics.logEvent(event)
                }
            }
        }
    }
}
