/*
 * Merges two LiveData sources, the attendee list and the list of raised-hand ids, into one list of
 * AttendeeItem rows. Each source's observer stores its latest value in a field and calls rebuild,
 * so the output is recomputed from both latest snapshots whenever either one changes. Until a
 * source has emitted, its field stays an empty list.
 */
package net.evvotec.anymeeting.meeting.ui.features.attendeelist.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import net.evvotec.anymeeting.meeting.domain.model.attendee.Attendee
import net.evvotec.anymeeting.meeting.ui.model.AttendeeComparator
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper

class AttendeeListMediator(
    private val conferenceDataMapper: ConferenceDataMapper,
    attendeeList: LiveData<out List<Attendee>>,
    raisedHands: LiveData<out List<Number>>
) : MediatorLiveData<List<AttendeeItem>>() {

    private var attendees = emptyList<Attendee>()
    private var raisedHands = emptyList<Number>()

    init {
        addSource(attendeeList) {
            // toList stores a separate copy, so a later change to the emitted list does not alter
            // the stored snapshot.
            attendees = it!!.toList()
            rebuild()
        }
        addSource(raisedHands) {
            this.raisedHands = it!!
            rebuild()
        }
    }

    // Attendees with raised hands come first, in the order of the raised hands list; the rest follow sorted.
    private fun rebuild() {
        val result = mutableListOf<AttendeeItem>()

        // Attendees the mapper turns into null are left out, and if two attendees share an
        // attendantId the later one replaces the earlier.
        val source = hashMapOf<String, AttendeeItem>().apply {
            attendees.forEach { attendee ->
                conferenceDataMapper.toAttendeeItem(attendee)?.apply {
                    put(attendee.attendantId, this)
                }
            }
        }

        raisedHands.forEach { id ->
            source[id.toLong().toString()]?.apply {
                result += AttendeeItem(
                    this.id,
                    name,
                    email,
                    avatar,
                    isAudioMuted,
                    isVideoMuted,
                    isSharingScreen,
                    isTalking,
                    isHost,
                    isCurrentUser,
                    isPhoneUser,
                    isMobileAppUser,
                    isConnected,
                    isTrusted,
                    isExternal,
                    handRaised = true
                )
            }
            // Removing the entry keeps a raised-hand attendee out of the sorted remainder; an id
            // with no matching attendee changes nothing.
            source.remove(id.toLong().toString())
        }

        result += source.values.toList().sortedWith(AttendeeComparator(1))
        // Assigning value publishes the merged list to observers.
        value = result
    }
}
