package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import net.evvotec.anymeeting.meeting.ui.features.common.widgets.TwoLinesSwitch;

/**
 * Holds the views of one inflated layout. Every field is final and is set once in the constructor.
 */
public final class FragmentMeetingSecuritySettingsBinding implements ViewBinding {
    public final SwitchCompat fifthSwitch;
    public final SwitchCompat firstSwitch;
    public final TextView firstText;
    public final SwitchCompat fourthSwitch;
    public final LinearLayout rootLayout;
    public final SwitchCompat secondSwitch;
    public final TextView secondText;
    public final SwitchCompat seventhSwitch;
    public final SwitchCompat sixthSwitch;
    public final SwitchCompat thirdSwitch;
    public final TwoLinesSwitch twoLinesSwitch;

    /**
     * Eight arguments are SwitchCompat or TextView in a fixed order. Swapping two of the same type
     * still compiles but binds the wrong view to the field.
     */
    public FragmentMeetingSecuritySettingsBinding(
            @NonNull LinearLayout linearLayout,
            @NonNull TwoLinesSwitch twoLinesSwitch,
            @NonNull SwitchCompat firstSwitch,
            @NonNull SwitchCompat secondSwitch,
            @NonNull SwitchCompat thirdSwitch,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull SwitchCompat fourthSwitch,
            @NonNull SwitchCompat fifthSwitch,
            @NonNull SwitchCompat sixthSwitch,
            @NonNull SwitchCompat seventhSwitch
    ) {
        this.rootLayout = linearLayout;
        this.twoLinesSwitch = twoLinesSwitch;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
        this.firstText = firstText;
        this.secondText = secondText;
        this.fourthSwitch = fourthSwitch;
        this.fifthSwitch = fifthSwitch;
        this.sixthSwitch = sixthSwitch;
        this.seventhSwitch = seventhSwitch;
    }

    /**
     * Returns the LinearLayout given as the first constructor argument.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
