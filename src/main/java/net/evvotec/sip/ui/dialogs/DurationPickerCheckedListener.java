/*
 * Tells DurationPickerDialog to update its range whenever the checked radio button changes. It
 * passes true only when the newly checked id equals one fixed view id.
 */
package net.evvotec.sip.ui.dialogs;

import android.widget.RadioGroup;

import net.evvotec.sip.R;

public final class DurationPickerCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final DurationPickerDialog dialog;

    public DurationPickerCheckedListener(DurationPickerDialog durationPickerDialog) {
        this.dialog = durationPickerDialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        DurationPickerDialog durationPickerDialog = this.dialog;
        // Any other id passes false, including the -1 that RadioGroup reports when its selection
        // is cleared.
        durationPickerDialog.updateRange(checkedId == 2131362074);
    }
}
