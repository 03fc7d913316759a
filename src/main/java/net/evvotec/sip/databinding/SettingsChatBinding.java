/*
 * Binds the settings_chat layout: a LinearLayout root holding a text view and two layout and
 * switch pairs, all looked up by bind, which fails if any of them is absent.
 */
package net.evvotec.sip.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class SettingsChatBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final SwitchCompat firstSwitch;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final SwitchCompat secondSwitch;
    @NonNull
    public final TextView textView;

    /**
     * Argument order differs from field order: the text view comes first and the root layout last,
     * matching the call in bind.
     */
    public SettingsChatBinding(@NonNull TextView textView2, @NonNull LinearLayout linearLayout, @NonNull SwitchCompat switchCompat, @NonNull LinearLayout linearLayout2, @NonNull SwitchCompat switchCompat2, @NonNull LinearLayout linearLayout3) {
        this.textView = textView2;
        this.firstLayout = linearLayout;
        this.firstSwitch = switchCompat;
        this.secondLayout = linearLayout2;
        this.secondSwitch = switchCompat2;
        this.rootView = linearLayout3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsChatBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out with id still set to the view being
        // searched for, so the code after the block can name it.
        missingId: {
            id = R.id.text_view;
            // Lookups run in a fixed order, so if both text_view and second_switch are missing,
            // the error names text_view.
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.first_layout;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }
            id = R.id.first_switch;
            SwitchCompat firstSwitch = ViewBindings.findChildViewById(rootView, id);
            if (firstSwitch == null) {
                break missingId;
            }
            id = R.id.second_layout;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }
            id = R.id.second_switch;
            SwitchCompat secondSwitch = ViewBindings.findChildViewById(rootView, id);
            if (secondSwitch == null) {
                break missingId;
            }
            // Reached only when all five children were found; the cast requires the root itself to
            // be a LinearLayout, otherwise ClassCastException is thrown.
            return new SettingsChatBinding(textView, firstLayout, firstSwitch, secondLayout, secondSwitch, (LinearLayout) rootView);
        }
        // Turns the numeric id into its resource name so the message shows the view id by name
        // rather than as a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SettingsChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the root by hand, so bind always receives the
        // layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.settings_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
