/*
 * Combines the two meeting sources into one list, with history entries before scheduled ones. The
 * list is rebuilt whenever either source emits, and a source with no value yet counts as empty.
 */
package net.evvotec.anymeeting.calendar.ui.livedata

import androidx.lifecycle.MediatorLiveData

import net.evvotec.anymeeting.calendar.domain.model.conference.MeetingItem

class MeetingsMediator(
    private val scheduledMeetings: ScheduledMeetingsMediator,
    private val historyMeetings: HistoryMeetingsMediator
) : MediatorLiveData<List<MeetingItem>>() {

    companion object {
        /**
         * Declared as a private extension in the companion, but it only reads the two sources and
         * posts on the given mediator.
         */
        private fun MeetingsMediator.mergeMeetings() {
            val history = historyMeetings.value ?: emptyList()
            val scheduled = scheduledMeetings.value ?: emptyList()
            // The result is posted rather than set, so delivery to observers happens later on the
            // main thread.
            postValue(history + scheduled)
        }
    }

    init {
        addSource(scheduledMeetings) {
            mergeMeetings()
        }
        addSource(historyMeetings) {
            mergeMeetings()
        }
    }
}
