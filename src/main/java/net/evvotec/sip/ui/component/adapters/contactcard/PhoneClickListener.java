/*
 * Click listener for a contact card phone item that runs one of the two lambdas stored on that
 * item.
 */
package net.evvotec.sip.ui.component.adapters.contactcard;

import android.view.View;

public final class PhoneClickListener implements View.OnClickListener {
    public final int variant;
    public final ContactDataAdapter.Item.MainData.Phone phone;

    public PhoneClickListener(ContactDataAdapter.Item.MainData.Phone phone, int variant) {
        this.variant = variant;
        this.phone = phone;
    }

    @Override
    public final void onClick(View view) {
        ContactDataAdapter.Item.MainData.Phone phone = this.phone;
        // Variant 0 runs the lambda from getPrimarySelectListener, and every other variant runs
        // the one from getClickListener. The clicked view is not used.
        switch (this.variant) {
            case 0: {
                phone.getPrimarySelectListener().invoke();
                return;
            }
            default: {
                phone.getClickListener().invoke();
                return;
            }
        }
    }
}
