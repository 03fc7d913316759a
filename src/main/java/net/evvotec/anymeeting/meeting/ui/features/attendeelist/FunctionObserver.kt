package net.evvotec.anymeeting.meeting.ui.features.attendeelist

import androidx.lifecycle.Observer
import net.evvotec.anymeeting.meeting.ui.features.chat.MeetingChatFragment
import net.evvotec.anymeeting.meeting.ui.features.chatrecipients.MeetingChatRecipientsFragment

internal class FunctionObserver(private val caseId: Int, private val handler: (Any?) -> Unit) :
    Observer<Any?> {
    /**
     * caseId picks the static relay that receives the handler and value. Any caseId not listed
     * here calls the handler directly with the value.
     */
    override fun onChanged(value: Any?) {
        when (caseId) {
            0 -> { AttendeeFragment.relayObserved(handler, value); }
            3 -> { MeetingChatFragment.forwardValue(handler, value); }
            4 -> { MeetingChatFragment.dispatchValue(handler, value); }
            5 -> { MeetingChatFragment.passValue(handler, value); }
            6 -> { MeetingChatFragment.deliverValue(handler, value); }
            7 -> { MeetingChatFragment.emitValue(handler, value); }
            8 -> { MeetingChatFragment.handleValue(handler, value); }
            9 -> { MeetingChatFragment.applyValue(handler, value); }
            10 -> { MeetingChatFragment.consumeValue(handler, value); }
            11 -> { MeetingChatFragment.routeValue(handler, value); }
            23 -> { MeetingChatRecipientsFragment.relayObserved(handler, value); }
            else -> handler(value)
        }
    }
}
