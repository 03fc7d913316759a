/*
 * Long-click listener that runs the long-click lambda of a contact card main-data item, after
 * casting the item according to its variant.
 */
package net.evvotec.sip.ui.component.adapters.contactcard;

import android.view.View;

public final class MainDataLongClickListener implements View.OnLongClickListener {
    public final int variant;
    public final ContactDataAdapter.Item.MainData data;

    public MainDataLongClickListener(ContactDataAdapter.Item.MainData mainData, int variant) {
        this.variant = variant;
        this.data = mainData;
    }

    @Override
    public final boolean onLongClick(View view) {
        ContactDataAdapter.Item.MainData mainData = this.data;
        // Variant 0 needs a MainData.Action, and any other value needs a MainData.Phone. Passing
        // the other subtype throws ClassCastException when the view is long-pressed.
        switch (this.variant) {
            case 0: {
                // The long press is always consumed, as the adapter does.
                ((ContactDataAdapter.Item.MainData.Action) mainData).getLongClickListener().invoke();
                return true;
            }
            default: {
                ((ContactDataAdapter.Item.MainData.Phone) mainData).getLongClickListener().invoke();
                return true;
            }
        }
    }
}
