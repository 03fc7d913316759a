/*
 * Keeps the search text and builds a mediator from the meeting's chat state and that text, which
 * the fragment observes for recipients. The chat interactor is public so the fragment can store
 * the chosen recipient.
 */
package net.evvotec.anymeeting.meeting.ui.features.chatrecipients

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.evvotec.anymeeting.meeting.domain.interactors.chat.IChatInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor
import net.evvotec.anymeeting.meeting.ui.features.chatrecipients.model.MeetingChatRecipientsMediator
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper

class MeetingChatRecipientViewModel(
    val chatInteractor: IChatInteractor,
    interactor: IMeetingInteractor,
    mapper: ConferenceDataMapper
) : ViewModel() {

    /**
     * Starts empty; the fragment posts each new filter text here.
     */
    val searchQuery = MutableLiveData("")

    val recipientsMediator =
        MeetingChatRecipientsMediator(mapper, interactor.getChatState(), searchQuery)
}
