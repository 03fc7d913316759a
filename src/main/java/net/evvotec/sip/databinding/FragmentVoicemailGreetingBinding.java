/*
 * Binds fragment_voicemail_greeting, whose root must be a FrameLayout. bind looks up eleven
 * children by id in the constructor's order: four TextViews, then three LinearLayouts, then four
 * ImageViews. It stops at the first one missing and throws with its resource name. The found views
 * are stored in public final fields next to the root, and inflate builds the tree and passes its
 * root to bind.
 */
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
    public final TextView greetingReplaceWarning;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final TextView greetingText;

    @NonNull
    public final ImageView okButtonDefault;

    @NonNull
    public final LinearLayout greetingViewCustom;

    @NonNull
    public final LinearLayout greetingViewRecordCustom;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final LinearLayout recordLayout;

    @NonNull
    public final ImageView radioButtonDefault;

    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Declared last among the fields but passed fourth to the constructor, together with the other
     * TextViews.
     */
    @NonNull
    public final TextView greetingReplace;

    /**
     * Parameters are grouped by type after rootLayout, not in field order. Within each group a
     * swap compiles, so keep the order: greetingReplaceWarning, durationText, greetingText, greetingReplace;
     * then greetingViewCustom, greetingViewRecordCustom, recordLayout; then deleteIcon, okButtonDefault, playIcon,
     * radioButtonDefault.
     */
    public FragmentVoicemailGreetingBinding(
        @NonNull FrameLayout rootLayout,
        @NonNull TextView greetingReplaceWarning,
        @NonNull TextView durationText,
        @NonNull TextView greetingText,
        @NonNull TextView greetingReplace,
        @NonNull LinearLayout greetingViewCustom,
        @NonNull LinearLayout greetingViewRecordCustom,
        @NonNull LinearLayout recordLayout,
        @NonNull ImageView deleteIcon,
        @NonNull ImageView okButtonDefault,
        @NonNull ImageView playIcon,
        @NonNull ImageView radioButtonDefault
    ) {
        // The assignments follow field order while the parameters follow type groups. Each line
        // pairs a field with the parameter of the same name, so the order of these lines has no
        // effect.
        this.rootLayout = rootLayout;
        this.greetingReplaceWarning = greetingReplaceWarning;
        this.durationText = durationText;
        this.deleteIcon = deleteIcon;
        this.greetingText = greetingText;
        this.okButtonDefault = okButtonDefault;
        this.greetingViewCustom = greetingViewCustom;
        this.greetingViewRecordCustom = greetingViewRecordCustom;
        this.playIcon = playIcon;
        this.recordLayout = recordLayout;
        this.radioButtonDefault = radioButtonDefault;
        this.greetingReplace = greetingReplace;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentVoicemailGreetingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id, so a break leaves id at the view that came back
        // null. For example, with greeting_text missing, the first two lookups succeed and the
        // exception names greeting_text.
        missingId: {
            id = R.id.greeting_replace_warning;
            TextView greetingReplaceWarning = ViewBindings.findChildViewById(rootView, id);
            if (greetingReplaceWarning == null) {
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
            id = R.id.greeting_replace;
            TextView greetingReplace = ViewBindings.findChildViewById(rootView, id);
            if (greetingReplace == null) {
                break missingId;
            }
            // The LinearLayout group starts here. Lookups run in the constructor's parameter
            // order, so the first missing view reported follows that order rather than field
            // order.
            id = R.id.greeting_view_custom;
            LinearLayout greetingViewCustom = ViewBindings.findChildViewById(rootView, id);
            if (greetingViewCustom == null) {
                break missingId;
            }
            id = R.id.greeting_view_record_custom;
            LinearLayout greetingViewRecordCustom = ViewBindings.findChildViewById(rootView, id);
            if (greetingViewRecordCustom == null) {
                break missingId;
            }
            id = R.id.record_layout;
            LinearLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
            if (recordLayout == null) {
                break missingId;
            }
            // The id constant is R.id.deleteIcon, and the lookup matches only if the layout uses
            // exactly that id.
            id = R.id.deleteIcon;
            ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteIcon == null) {
                break missingId;
            }
            id = R.id.ok_button_default;
            ImageView okButtonDefault = ViewBindings.findChildViewById(rootView, id);
            if (okButtonDefault == null) {
                break missingId;
            }
            id = R.id.play_icon;
            ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }
            id = R.id.radio_button_default;
            ImageView radioButtonDefault = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonDefault == null) {
                break missingId;
            }
            // Casts the root to FrameLayout. Another root type throws ClassCastException here,
            // even after all eleven lookups have succeeded.
            return new FragmentVoicemailGreetingBinding((FrameLayout) rootView, greetingReplaceWarning, durationText, greetingText, greetingReplace, greetingViewCustom, greetingViewRecordCustom, recordLayout, deleteIcon, okButtonDefault, playIcon, radioButtonDefault);
        }
        // getResourceName turns the id left by the break into a package:type/entry string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentVoicemailGreetingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVoicemailGreetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the return value is the layout's own root and
        // parent only supplies layout params. attachToParent true requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_voicemail_greeting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
