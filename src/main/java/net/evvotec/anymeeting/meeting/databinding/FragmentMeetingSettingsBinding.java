package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

import net.evvotec.anymeeting.meeting.ui.features.common.widgets.VideoStreamsSettingView;

/**
 * Field declaration order differs from constructor order. Callers must follow the constructor,
 * where the layout passed first becomes the root.
 */
public final class FragmentMeetingSettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final Group firstGroup;
    @NonNull
    public final RelativeLayout firstLayout;
    @NonNull
    public final SwitchCompat firstSwitch;
    @NonNull
    public final RelativeLayout secondLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final Group secondGroup;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final TextView fifthText;
    @NonNull
    public final TextView sixthText;
    @NonNull
    public final RelativeLayout thirdLayout;
    @NonNull
    public final SwitchCompat secondSwitch;
    @NonNull
    public final View divider;
    @NonNull
    public final Slider slider;
    @NonNull
    public final TextView seventhText;
    @NonNull
    public final SwitchCompat thirdSwitch;
    @NonNull
    public final RelativeLayout fourthLayout;
    @NonNull
    public final TextView eighthText;
    @NonNull
    public final RelativeLayout fifthLayout;
    @NonNull
    public final RelativeLayout sixthLayout;
    @NonNull
    public final TextView ninthText;
    @NonNull
    public final RelativeLayout seventhLayout;
    @NonNull
    public final TextView tenthText;
    @NonNull
    public final VideoStreamsSettingView videoStreamsSettingView;

    /**
     * Twenty-six positional arguments, many sharing a type: ten TextView, seven RelativeLayout,
     * three SwitchCompat and two Group. Two same-typed arguments swapped still compile, so a
     * mistake only shows as the wrong view behind a field.
     */
    public FragmentMeetingSettingsBinding(
            @NonNull LinearLayout linearLayout,
            @NonNull Group firstGroup,
            @NonNull RelativeLayout firstLayout,
            @NonNull SwitchCompat firstSwitch,
            @NonNull RelativeLayout secondLayout,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull Group secondGroup,
            @NonNull TextView thirdText,
            @NonNull TextView fourthText,
            @NonNull TextView fifthText,
            @NonNull TextView sixthText,
            @NonNull RelativeLayout thirdLayout,
            @NonNull SwitchCompat secondSwitch,
            @NonNull View divider,
            @NonNull Slider slider,
            @NonNull TextView seventhText,
            @NonNull SwitchCompat thirdSwitch,
            @NonNull RelativeLayout fourthLayout,
            @NonNull TextView eighthText,
            @NonNull RelativeLayout fifthLayout,
            @NonNull RelativeLayout sixthLayout,
            @NonNull TextView ninthText,
            @NonNull RelativeLayout seventhLayout,
            @NonNull TextView tenthText,
            @NonNull VideoStreamsSettingView videoStreamsSettingView
    ) {
        // rootLayout comes from the parameter named linearLayout and is the view getRoot returns.
        this.rootLayout = linearLayout;
        this.firstGroup = firstGroup;
        this.firstLayout = firstLayout;
        this.firstSwitch = firstSwitch;
        this.secondLayout = secondLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.secondGroup = secondGroup;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.thirdLayout = thirdLayout;
        this.secondSwitch = secondSwitch;
        // divider is typed as plain View, so any view type is accepted for this argument.
        this.divider = divider;
        this.slider = slider;
        this.seventhText = seventhText;
        this.thirdSwitch = thirdSwitch;
        this.fourthLayout = fourthLayout;
        this.eighthText = eighthText;
        this.fifthLayout = fifthLayout;
        this.sixthLayout = sixthLayout;
        this.ninthText = ninthText;
        this.seventhLayout = seventhLayout;
        this.tenthText = tenthText;
        this.videoStreamsSettingView = videoStreamsSettingView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
