/*
 * Builds the chat screen subtitle from the latest typing attendants and attendee count: a notice
 * that several are typing, one attendant's typing notice, or the attendee count. Each source
 * caches its value, then both are recomputed together.
 */
package net.evvotec.anymeeting.meeting.ui.features.chat.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import net.evvotec.anymeeting.extensions.ui.resources.StringQuantityResourceWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper
import net.evvotec.anymeeting.janus.data.model.chat.TypingAttendant
import net.evvotec.anymeeting.meeting.R

class ChatSubtitleMediator(
    attendeesTypingData: LiveData<List<TypingAttendant>>,
    attendeeCountData: MediatorLiveData<Int>
) : MediatorLiveData<StringWrapper>() {

    /**
     * These start at 0 and an empty list, so an early emission from either source is rendered with
     * the other's default.
     */
    private var attendeeCount: Int = 0
    private var typingAttendants: List<TypingAttendant> = listOf()

    init {
        addSource(attendeeCountData) {
            attendeeCount = it
            updateSubtitle()
        }

        addSource(attendeesTypingData) {
            typingAttendants = it
            updateSubtitle()
        }
    }

    private fun updateSubtitle() {
        val subtitle: StringWrapper = when {
            // Three typing attendants give the multiple-typing text with no names, one gives the
            // single-attendant text, and none falls through to the count.
            typingAttendants.size > 1 -> StringResourceWrapper(R.string.chat_subtitle_multiple_typing_indicator)
            typingAttendants.size == 1 -> {
                // Falls back to the attendee count when the typing attendant has no name
                val name = typingAttendants.firstOrNull()?.name ?: StringQuantityResourceWrapper(
                    // The wrapper resolves against the attendee-count plurals; this is the quantity.
                    attendeeCount,
                    attendeeCount.toString()
                )
                StringResourceWrapper(R.string.chat_subtitle_attendant_typing_indicator, name)
            }
            else -> StringQuantityResourceWrapper(
                attendeeCount,
                attendeeCount.toString()
            )
        }
        value = subtitle
    }
}
