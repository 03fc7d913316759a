/*
 * Orders attendees by delegating to one of two comparators taken from ConferenceDataMapper's
 * companion. The comparator is selected by the mode given at construction and fetched again on
 * every compare call.
 */
package net.evvotec.anymeeting.meeting.ui.model;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

import net.evvotec.anymeeting.meeting.domain.model.attendee.InvitedAttendee;
import net.evvotec.anymeeting.meeting.ui.features.attendeelist.model.AttendeeItem;

public final class AttendeeComparator
    implements Comparator
{

    public AttendeeComparator(int i)
    {
        mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj1)
    {
        // As a raw Comparator, it casts both arguments: mode 0 expects InvitedAttendee and any
        // other mode expects AttendeeItem, so a list of the wrong or mixed types throws
        // ClassCastException.
        switch (mode)
        {
        case 0:
            {
                Comparator<InvitedAttendee> comparison = ConferenceDataMapper.Companion.getInvitedAttendeeComparator();
                // The shared comparison's sign decides the order of the two attendees.
                return comparison.compare((InvitedAttendee) obj, (InvitedAttendee) obj1);
            }

        default:
            {
                Comparator<AttendeeItem> comparison = ConferenceDataMapper.Companion.getSortAttendeesComparator();
                return comparison.compare((AttendeeItem) obj, (AttendeeItem) obj1);
            }
        }
    }

    public Function2 sorter;
    public final int mode;
}
