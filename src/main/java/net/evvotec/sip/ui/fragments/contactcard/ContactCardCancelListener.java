package net.evvotec.sip.ui.fragments.contactcard;

import android.content.DialogInterface;

/**
 * Holds no state, and every dialog cancel goes to one static handler.
 */
public final class ContactCardCancelListener implements DialogInterface.OnCancelListener {
    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        // The contact card's progress dialog has an empty cancel handler: cancelling only closes it.
    }
}
