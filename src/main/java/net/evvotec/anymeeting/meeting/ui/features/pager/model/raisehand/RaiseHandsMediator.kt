/*
 * Combines an attendee item, the attendee list and the raised-hand ids into RaisedHandItem values
 * named by each attendee's short name, and posts one Event for each newly raised hand. The
 * attendee-list source only rebuilds currentHands, while the raised-hand source diffs a fresh list
 * against currentHands and emits the additions. The first diff after construction emits nothing,
 * and neither does any update that arrives while skipUpdatesData is true.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.model.raisehand

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import net.evvotec.anymeeting.extensions.data.formatShortName
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.setEvent
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.meeting.domain.model.attendee.Attendee
import net.evvotec.anymeeting.meeting.ui.features.attendeelist.model.AttendeeItem

class RaiseHandsMediator(
    raisedHandsData: LiveData<*>,
    attendeesData: LiveData<*>,
    attendeeItemData: LiveData<*>,
    skipUpdatesData: MediatorLiveData<Boolean>
) : MediatorLiveData<Event<RaisedHandItem>>() {

    /**
     * Holds the last built hand list; both the attendee and raised-hand observers overwrite it,
     * and it is the baseline for detecting new hands.
     */
    var currentHands = listOf<RaisedHandItem>()
    private var addedHands = listOf<RaisedHandItem>()

    private var raisedHandIds: List<*> = emptyList<Any>()
    private var attendeeId: Long? = null
    private var updateCount = 0

    init {
        addSource(attendeeItemData, Observer<Any?> { attendeeItem ->
            attendeeItem as AttendeeItem?
            attendeeId = attendeeItem?.id?.toLong()
            attendeeName = attendeeItem?.name?.formatShortName()
        })
        addSource(attendeesData, Observer<Any?> { attendees ->
            currentHands = buildItems(attendees as Collection<*>?, raisedHandIds)
        })
        // A null value here fails the non-null List cast.
        addSource(raisedHandsData, Observer<Any?> { handIds ->
            raisedHandIds = handIds as List<*>
            // While skipping, the ids are stored but currentHands is left unchanged, so the next
            // unskipped update diffs against the older list.
            if (skipUpdatesData.valueOrFalse()) {
                return@Observer
            }

            val newHands = buildItems(attendeesData.value as Collection<*>?, handIds)
            // Diffs by item equality: current [A] and new [A, B] give [B]. A new hand that shares
            // a name with an existing one is not emitted.
            addedHands = newHands - currentHands.toSet()
            currentHands = newHands

            // skip the first update
            if (updateCount++ < 1) {
                // The first update only seeds currentHands, so hands already raised at that point
                // produce no events.
                return@Observer
            }

            addedHands.forEach { hand ->
                setEvent(hand)
            }
        })
    }

    var attendeeName: String? = null

    /**
     * Removes the own attendee id, matches each remaining id to an attendee by its attendantId
     * string, and skips ids with no match or no short name; the result keeps the order of handIds.
     */
    private fun buildItems(attendees: Collection<*>?, handIds: List<*>): List<RaisedHandItem> =
        (handIds - attendeeId).mapNotNull {
            val attendee = attendees?.firstOrNull { attendee -> (attendee as Attendee).attendantId == it.toString() } as Attendee?
            val name = attendee?.displayName.formatShortName()
            return@mapNotNull name?.let { RaisedHandItem(name) }
        }

}
