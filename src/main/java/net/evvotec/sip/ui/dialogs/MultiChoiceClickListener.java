/*
 * Keeps a boolean array in step with a multi-choice dialog by writing each item's new checked
 * state at that item's index. Both types do exactly the same thing.
 */
package net.evvotec.sip.ui.dialogs;

import android.content.DialogInterface;

public final class MultiChoiceClickListener implements DialogInterface.OnMultiChoiceClickListener {
    public final int type;
    public final boolean[] checkedItems;

    public MultiChoiceClickListener(boolean[] zArr, int type) {
        this.type = type;
        this.checkedItems = zArr;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
        switch (this.type) {
            case 0:
                // which must be a valid index into checkedItems, so the array needs one slot for
                // each list item.
                this.checkedItems[which] = isChecked;
                return;
            default:
                this.checkedItems[which] = isChecked;
                return;
        }
    }
}
