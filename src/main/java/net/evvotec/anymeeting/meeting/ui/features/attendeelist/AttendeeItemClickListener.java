/*
 * Routes a click on an attendee list item or its bottom sheet to one of three static
 * AttendeeFragment handlers. It passes along the fragment, the BottomSheetDialog and the
 * AttendeeItem captured at construction. Which handler runs is fixed by the constructor used and
 * recorded in variant, and onClick only switches on that value.
 */
package net.evvotec.anymeeting.meeting.ui.features.attendeelist;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import net.evvotec.anymeeting.meeting.ui.features.attendeelist.model.AttendeeItem;

public final class AttendeeItemClickListener implements View.OnClickListener {
    // Selects the AttendeeFragment handler; set by the constructor that was used.
    public final int variant;
    public final AttendeeFragment fragment;
    public final BottomSheetDialog dialog;
    public final AttendeeItem item;

    /**
     * Argument order selects the handler: (fragment, dialog, item) gives variant 2, which is
     * routed to onAttendeeDialogActionClick.
     */
    public AttendeeItemClickListener(AttendeeFragment fragment, BottomSheetDialog dialog, AttendeeItem item) {
        this.variant = 2;
        this.fragment = fragment;
        this.dialog = dialog;
        this.item = item;
    }

    /**
     * (fragment, item, dialog) gives variant 1, which is routed to onAttendeeActionClick. Swapping
     * arguments at a call site silently picks another handler.
     */
    public AttendeeItemClickListener(AttendeeFragment fragment, AttendeeItem item, BottomSheetDialog dialog) {
        this.variant = 1;
        this.fragment = fragment;
        this.item = item;
        this.dialog = dialog;
    }

    /**
     * (item, fragment, dialog) gives variant 0, which is routed to
     * attendeeItemClickListener$lambda$37.
     */
    public AttendeeItemClickListener(AttendeeItem item, AttendeeFragment fragment, BottomSheetDialog dialog) {
        this.variant = 0;
        this.item = item;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                AttendeeFragment.attendeeItemClickListener$lambda$37(this.fragment, this.dialog, this.item, view);
                return;
            case 1:
                AttendeeFragment.onAttendeeActionClick(this.fragment, this.dialog, this.item, view);
                return;
            default:
                AttendeeFragment.onAttendeeDialogActionClick(this.fragment, this.dialog, this.item, view);
                return;
        }
    }
}
