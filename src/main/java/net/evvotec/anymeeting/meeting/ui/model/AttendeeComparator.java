package net.evvotec.anymeeting.meeting.ui.model;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

import net.evvotec.anymeeting.janus.data.model.settings.DenoiseLevel;

public final class AttendeeComparator
    implements Comparator
{

    /**
     * Mode 0 selects the invited-attendee ordering and any other value selects the regular
     * attendee ordering.
     */
    public AttendeeComparator(int i)
    {
        mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj1)
    {
        switch (mode)
        {
        case 0:
            {
                ConferenceDataMapper$sortInvitedAttendees$1 comparison = ConferenceDataMapper$sortInvitedAttendees$1.INSTANCE;
                DenoiseLevel denoiseLevel = ConferenceDataMapper.DENOISE_LEVEL;
                // The shared comparison returns a boxed Number. It is narrowed to int here, and
                // its sign decides the order of the two attendees.
                return ((Number)comparison.invoke(obj, obj1)).intValue();
            }

        default:
            {
                ConferenceDataMapper$sortAttendees$1 comparison = ConferenceDataMapper$sortAttendees$1.INSTANCE;
                DenoiseLevel denoiseLevel = ConferenceDataMapper.DENOISE_LEVEL;
                return ((Number)comparison.invoke(obj, obj1)).intValue();
            }
        }
    }

    public Function2 sorter;
    public final int mode;
}
