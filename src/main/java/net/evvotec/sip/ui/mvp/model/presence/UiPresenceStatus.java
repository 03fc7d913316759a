/*
 * Lists the presence states the UI can show and maps each one to a label and to contact-list and
 * profile icons. getSelectableStatuses gives the subset a user may choose, in display order. The
 * two icon methods group the states identically, one per icon set.
 */
package net.evvotec.sip.ui.mvp.model.presence;

import net.serverdata.ringscape.R;

public enum UiPresenceStatus {
    OFF_WORK,
    VACATIONING,
    OUT_SICK,
    DND,
    SCREEN_SHARING,
    ON_MEETING,
    ON_PHONE,
    PERSISTENT_BUSY,
    ON_BREAK,
    BUSY,
    AVAILABLE,
    AWAY,
    OFFLINE,
    AGENT_AVAILABLE,
    AGENT_BUSY,
    AGENT_ON_CALL;

    public static UiPresenceStatus[] getSelectableStatuses() {
        // Returns a new array on each call, holding seven of the sixteen states.
        return new UiPresenceStatus[]{AVAILABLE, ON_BREAK, PERSISTENT_BUSY, DND, OUT_SICK, VACATIONING, OFF_WORK};
    }

    public final int getContactListIconRes() {
        switch (this) {
            // Screen sharing and agent-on-call use the do-not-disturb icon.
            case DND:
            case SCREEN_SHARING:
            case AGENT_ON_CALL:
                return R.drawable.ic_do_not_disturb_contact_list;
            case ON_MEETING:
            case ON_PHONE:
                return R.drawable.ic_busy_on_call_contact_list;
            case PERSISTENT_BUSY:
            case BUSY:
            case AGENT_BUSY:
                return R.drawable.ic_busy_contact_list;
            case ON_BREAK:
                return R.drawable.ic_on_break_contact_list;
            case AVAILABLE:
            case AGENT_AVAILABLE:
                return R.drawable.ic_available_contact_list;
            case AWAY:
                return R.drawable.ic_away_contact_list;
            // The default covers OFF_WORK, VACATIONING, OUT_SICK, OFFLINE and any constant not
            // listed above.
            default:
                return R.drawable.ic_offline_contact_list;
        }
    }

    public final int getLabelRes() {
        switch (this) {
            case OFF_WORK:
                return R.string.presence_off_work;
            case VACATIONING:
                return R.string.presence_vacationing;
            case OUT_SICK:
                return R.string.presence_out_sick;
            case DND:
                return R.string.presence_dnd;
            case SCREEN_SHARING:
                return R.string.presence_screen_sharing;
            case ON_MEETING:
                return R.string.presence_on_meeting;
            case ON_PHONE:
                return R.string.presence_in_call;
            // PERSISTENT_BUSY and BUSY share one label, while AGENT_BUSY has its own.
            case PERSISTENT_BUSY:
            case BUSY:
                return R.string.presence_busy;
            case ON_BREAK:
                return R.string.presence_onbreak;
            case AVAILABLE:
                return R.string.presence_available;
            case AWAY:
                return R.string.presence_away;
            case AGENT_AVAILABLE:
                return R.string.presence_agent_available;
            case AGENT_BUSY:
                return R.string.presence_agent_busy;
            case AGENT_ON_CALL:
                return R.string.presence_agent_on_call;
            // Only OFFLINE reaches the default, because every other constant has its own case.
            default:
                return R.string.presence_offline;
        }
    }

    public final int getProfileIconRes() {
        switch (this) {
            case DND:
            case SCREEN_SHARING:
            case AGENT_ON_CALL:
                return R.drawable.ic_do_not_disturb_profile;
            case ON_MEETING:
            case ON_PHONE:
                return R.drawable.ic_busy_on_call_profile;
            case PERSISTENT_BUSY:
            case BUSY:
            case AGENT_BUSY:
                return R.drawable.ic_busy_profile;
            case ON_BREAK:
                return R.drawable.ic_on_break_profile;
            case AVAILABLE:
            case AGENT_AVAILABLE:
                return R.drawable.ic_available_profile;
            case AWAY:
                return R.drawable.ic_away_profile;
            // Uses the same grouping as the contact-list icon, so OFF_WORK, VACATIONING, OUT_SICK
            // and OFFLINE fall here.
            default:
                return R.drawable.ic_offline_profile;
        }
    }
}
