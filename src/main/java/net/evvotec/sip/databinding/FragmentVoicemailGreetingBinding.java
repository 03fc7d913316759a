package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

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
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentVoicemailGreetingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.duration_text;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }
            id = R.id.greeting_text;
            TextView greetingText = ViewBindings.findChildViewById(rootView, id);
            if (greetingText == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.optionsLayout;
            LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionsLayout == null) {
                break missingId;
            }
            id = R.id.play_layout;
            LinearLayout playLayout = ViewBindings.findChildViewById(rootView, id);
            if (playLayout == null) {
                break missingId;
            }
            id = R.id.record_layout;
            LinearLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
            if (recordLayout == null) {
                break missingId;
            }
            id = R.id.deleteIcon;
            ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteIcon == null) {
                break missingId;
            }
            id = R.id.edit_icon;
            ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
            if (editIcon == null) {
                break missingId;
            }
            id = R.id.play_icon;
            ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }
            id = R.id.record_icon;
            ImageView recordIcon = ViewBindings.findChildViewById(rootView, id);
            if (recordIcon == null) {
                break missingId;
            }
            return new FragmentVoicemailGreetingBinding((FrameLayout) rootView, descriptionText, durationText, greetingText, titleText, optionsLayout, playLayout, recordLayout, deleteIcon, editIcon, playIcon, recordIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentVoicemailGreetingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVoicemailGreetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_voicemail_greeting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
