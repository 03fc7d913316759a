/*
 * Binds the fm_fm_settings_edit_phone layout: a LinearLayout root, title and value TextViews, and
 * the app's ContactsEditText for phone input. bind resolves titleText, value_text and phone_input
 * in that order and throws on the first one absent. The inflate overloads create the view and
 * route it through bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.ContactsEditText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FmFmSettingsEditPhoneBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final ContactsEditText phoneInput;

    /**
     * titleText and valueText share a type, so argument position alone decides which is which;
     * bind passes title first.
     */
    public FmFmSettingsEditPhoneBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleText, @NonNull TextView valueText, @NonNull ContactsEditText phoneInput) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.valueText = valueText;
        this.phoneInput = phoneInput;
    }

    @NonNull
    @Override
    public final LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FmFmSettingsEditPhoneBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so if titleText is missing the break leaves id at
        // R.id.titleText, and neither value_text nor phone_input is searched.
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
            id = R.id.phone_input;
            // The local is typed as ContactsEditText, so a view of another class under phone_input
            // fails at this assignment with ClassCastException rather than reaching the null
            // check.
            ContactsEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }
            // The root cast requires a LinearLayout and throws ClassCastException otherwise.
            return new FmFmSettingsEditPhoneBinding((LinearLayout) rootView, titleText, valueText, phoneInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FmFmSettingsEditPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmFmSettingsEditPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but not attaching lets the parent set the root's layout params;
        // addView below attaches only on request.
        View root = inflater.inflate(R.layout.fm_fm_settings_edit_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
