/*
 * Reports a selection from ChooseCompanySmsGroupDialogAdapter. When the button at the stored
 * position becomes checked, the adapter's selection listener receives the group at that position.
 */
package net.evvotec.sip.ui.dialogs;

import android.widget.CompoundButton;

import app.callbacks.LambdaDispatcher;

public final class ChooseCompanySmsGroupCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ChooseCompanySmsGroupDialogAdapter adapter;
    public final int position;

    public ChooseCompanySmsGroupCheckedListener(ChooseCompanySmsGroupDialogAdapter chooseCompanySmsGroupDialogAdapter, int position) {
        this.adapter = chooseCompanySmsGroupDialogAdapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only checking notifies the listener; unchecking does nothing, and a missing listener is
        // skipped.
        if (isChecked) {
            ChooseCompanySmsGroupDialogAdapter chooseCompanySmsGroupDialogAdapter = this.adapter;
            LambdaDispatcher lambdaDispatcher = chooseCompanySmsGroupDialogAdapter.selectionListener;
            if (lambdaDispatcher != null) {
                // The position must still index the groups list when the change fires, or get
                // throws IndexOutOfBoundsException.
                lambdaDispatcher.invoke(chooseCompanySmsGroupDialogAdapter.groups.get(this.position));
            }
        } else {
            int defaultPosition = ChooseCompanySmsGroupDialogAdapter.DEFAULT_POSITION;
        }
    }
}
