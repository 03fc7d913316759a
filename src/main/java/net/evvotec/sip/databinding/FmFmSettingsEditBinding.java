/*
 * Connects the fm_fm_settings_edit layout to a LinearLayout root, title and value TextViews, and a
 * RadioGroup of options. bind searches those three children in that order and throws naming the
 * first missing one. inflate builds the tree and hands it to bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FmFmSettingsEditBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final RadioGroup optionsGroup;

    /**
     * titleText and valueText are both TextView, so only argument position tells them apart; bind
     * passes title before value.
     */
    public FmFmSettingsEditBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleText, @NonNull TextView valueText, @NonNull RadioGroup optionsGroup) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.valueText = valueText;
        this.optionsGroup = optionsGroup;
    }

    @NonNull
    @Override
    public final LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FmFmSettingsEditBinding bind(@NonNull View rootView) {
        int id;
        // id switches to each child's id before the search. For example, if titleText and
        // value_text are found but options_group is not, the thrown message names
        // R.id.options_group.
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            id = R.id.options_group;
            // This class sets no checked state or listener on the RadioGroup; it only hands the
            // view out.
            RadioGroup optionsGroup = ViewBindings.findChildViewById(rootView, id);
            if (optionsGroup == null) {
                break missingId;
            }
            // The LinearLayout cast on the root throws ClassCastException when the layout's top
            // element is another type.
            return new FmFmSettingsEditBinding((LinearLayout) rootView, titleText, valueText, optionsGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FmFmSettingsEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmFmSettingsEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent contributes layout params only; the root is attached by addView when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fm_fm_settings_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
