package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.ContactsEditText;

/**
 * Holds a title, a value text and a ContactsEditText used for the phone input.
 */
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
     * The two TextViews are taken by position as title, then value.
     */
    public FmFmSettingsEditPhoneBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleText, @NonNull TextView valueText, @NonNull ContactsEditText phoneInput) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.valueText = valueText;
        this.phoneInput = phoneInput;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
