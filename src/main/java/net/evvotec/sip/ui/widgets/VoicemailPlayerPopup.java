/*
 * Extends ProximitySensorPopup and serves as the click listener for its control buttons, telling
 * them apart by view id in onClick. It also overrides the dismiss callback and declares a nested
 * Listener interface.
 */
package net.evvotec.sip.ui.widgets;

import android.view.View;

import net.serverdata.ringscape.R;

public class VoicemailPlayerPopup extends ProximitySensorPopup implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onDismiss() {
        throw null;
    }

    @Override
    public final void onClick(View v) {
        // An id not in the list matches no case, so the switch ends and onClick returns with no
        // effect.
        switch (v.getId()) {
            case R.id.button_more: {
                throw null;
            }
            case R.id.button_delete: {
                throw null;
            }
            case R.id.button_mark_read: {
                throw null;
            }
            case R.id.previous:
                throw null;
            case R.id.next:
                throw null;
            case R.id.speaker:
                throw null;
            case R.id.icon_play:
                throw null;
            case R.id.button_call:
                throw null;
            case R.id.button_share:
                throw null;
        }
    }

    /**
     * Declares no methods.
     */
    public interface Listener {
    }

}
