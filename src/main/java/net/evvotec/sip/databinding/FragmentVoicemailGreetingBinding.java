package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentVoicemailGreetingBinding implements ViewBinding {

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final TextView greetingText;

    @NonNull
    public final ImageView editIcon;

    @NonNull
    public final LinearLayout optionsLayout;

    @NonNull
    public final LinearLayout playLayout;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final LinearLayout recordLayout;

    @NonNull
    public final ImageView recordIcon;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters are grouped by type after rootLayout, not in field order. Within each group a
     * swap compiles, so keep the order: descriptionText, durationText, greetingText, titleText;
     * then optionsLayout, playLayout, recordLayout; then deleteIcon, editIcon, playIcon,
     * recordIcon.
     */
    public FragmentVoicemailGreetingBinding(
        @NonNull FrameLayout rootLayout,
        @NonNull TextView descriptionText,
        @NonNull TextView durationText,
        @NonNull TextView greetingText,
        @NonNull TextView titleText,
        @NonNull LinearLayout optionsLayout,
        @NonNull LinearLayout playLayout,
        @NonNull LinearLayout recordLayout,
        @NonNull ImageView deleteIcon,
        @NonNull ImageView editIcon,
        @NonNull ImageView playIcon,
        @NonNull ImageView recordIcon
    ) {
        this.rootLayout = rootLayout;
        this.descriptionText = descriptionText;
        this.durationText = durationText;
        this.deleteIcon = deleteIcon;
        this.greetingText = greetingText;
        this.editIcon = editIcon;
        this.optionsLayout = optionsLayout;
        this.playLayout = playLayout;
        this.playIcon = playIcon;
        this.recordLayout = recordLayout;
        this.recordIcon = recordIcon;
        this.titleText = titleText;
    }

    /**
     * Returns the FrameLayout passed first.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
