/*
 * Click listener that runs the click lambda stored on a contact card item, after casting the item
 * to the subtype its variant names.
 */
package net.evvotec.sip.ui.component.adapters.contactcard;

import android.view.View;

public final class ContactItemClickListener implements View.OnClickListener {
    public final int variant;
    public final ContactDataAdapter.Item item;

    public ContactItemClickListener(ContactDataAdapter.Item item, int variant) {
        this.variant = variant;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ContactDataAdapter.Item item = this.item;
        // The variant and the item's subtype must agree: 0 expects ExtraAction, 1 Info, 2
        // MainData.Action, and anything else PresenceNote. A mismatch throws ClassCastException
        // when the view is clicked.
        switch (this.variant) {
            case 0: {
                ((ContactDataAdapter.Item.ExtraAction) item).getClickListener().invoke();
                return;
            }
            case 1: {
                ((ContactDataAdapter.Item.Info) item).getClickListener().invoke();
                return;
            }
            case 2: {
                ((ContactDataAdapter.Item.MainData.Action) item).getClickListener().invoke();
                return;
            }
            default: {
                ((ContactDataAdapter.Item.PresenceNote) item).getClickListener().invoke();
                return;
            }
        }
    }
}
