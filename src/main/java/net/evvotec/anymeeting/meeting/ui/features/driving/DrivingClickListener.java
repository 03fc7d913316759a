/*
 * Sends a click to one of two static DrivingFragment handlers, chosen by the int passed at
 * construction: 0 calls bindToInCallService$lambda$35, and every other value calls
 * onAudioSourceClick$lambda$26, so an unexpected value falls through to the audio source handler.
 */
package net.evvotec.anymeeting.meeting.ui.features.driving;

import android.view.View;

public final class DrivingClickListener implements View.OnClickListener {
    // Selects which DrivingFragment handler receives the click.
    public final int variant;
    public final DrivingFragment fragment;

    public DrivingClickListener(DrivingFragment drivingFragment, int i) {
        this.variant = i;
        this.fragment = drivingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                DrivingFragment.bindToInCallService$lambda$35(this.fragment, view);
                return;
            default:
                DrivingFragment.onAudioSourceClick$lambda$26(this.fragment, view);
                return;
        }
    }
}
