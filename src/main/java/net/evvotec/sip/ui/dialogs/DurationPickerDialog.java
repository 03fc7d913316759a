/*
 * Dialog for choosing a duration with a number picker and a unit radio group, reporting the result
 * in seconds to an ICallback. The arguments from createArguments supply the title, the starting
 * duration and the bounds. onCreateDialog chooses the unit from the starting duration, sets the
 * picker range through updateRange and then installs a DurationPickerCheckedListener for unit
 * changes. The callback field must be set before attach, or the dialog dismisses itself; only the
 * positive button reports a value.
 */
package net.evvotec.sip.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.daldevo.numberpicker.NumberPicker;

public class DurationPickerDialog extends DialogFragment implements DialogInterface.OnClickListener {
    public ICallback callback;
    public RadioGroup unitGroup;
    public NumberPicker picker;

    public interface ICallback {
        void onDurationSet(int duration);
    }

    /**
     * Duration, min and max are in seconds; title is a string resource id.
     */
    public static Bundle createArguments(int title, int duration, int min, int max) {
        Bundle arguments = new Bundle();
        arguments.putInt("arg_title", title);
        arguments.putInt("arg_duration", duration);
        arguments.putInt("arg_min", min);
        arguments.putInt("arg_max", max);
        return arguments;
    }

    /**
     * Converts the bounds to minutes by integer division when asked, then clamps both to 1..59.
     * Example: min 30 and max 3600 become 0 and 60 in minutes, clamped to 1 and 59; in seconds
     * mode, 3600 is clamped to 59.
     */
    public final void updateRange(boolean isMinutes) {
        int min = getArguments().getInt("arg_min");
        int max = getArguments().getInt("arg_max");
        if (isMinutes) {
            min = min / 60;
            max = max / 60;
        }
        this.picker.setMinValue(Math.max(1, Math.min(59, min)));
        this.picker.setMaxValue(Math.max(1, Math.min(59, max)));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The callback is a plain field, so it is null on a newly constructed instance and such a
        // dialog is dismissed as soon as it attaches.
        if (this.callback == null) {
            dismiss();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button uses this listener, so which is not checked.
        int duration = this.picker.getValue();
        int checkedButtonId = this.unitGroup.getCheckedRadioButtonId();
        // minutes are reported in seconds
        if (checkedButtonId == 2131362074) {
            this.callback.onDurationSet(duration * 60);
        } else {
            this.callback.onDurationSet(duration);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstances) {
        View view = LayoutInflater.from(getContext()).inflate(2131558494, (ViewGroup) getView(), false);
        TextView title = (TextView) view.findViewById(2131363532);
        title.setText(getArguments().getInt("arg_title"));
        this.unitGroup = (RadioGroup) view.findViewById(2131363528);
        this.picker = (NumberPicker) view.findViewById(2131363004);
        int duration = getArguments().getInt("arg_duration");
        // Example: a duration of 150 opens in minutes with value 2 (150 / 60), and pressing OK
        // then reports 120.
        if (duration >= 60) {
            updateRange(true);
            this.picker.setValue(duration / 60);
            this.unitGroup.check(2131362074);
        } else {
            updateRange(false);
            this.picker.setValue(duration);
            this.unitGroup.check(2131362080);
        }
        // Installed after the initial check() call, so setting the starting unit does not trigger
        // the listener.
        this.unitGroup.setOnCheckedChangeListener(new DurationPickerCheckedListener(this));
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext(), 2132083179);
        builder.setView(view);
        // The negative button has no listener and only closes the dialog.
        builder.setNegativeButton(2132018191, null);
        builder.setPositiveButton(android.R.string.ok, this);
        return builder.create();
    }
}
