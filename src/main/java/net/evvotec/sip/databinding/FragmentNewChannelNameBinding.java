/*
 * Inflates fragment_new_channel_name and holds its CoordinatorLayout root and the six views below
 * it that bind requires: two text inputs, an input layout, two text views and a switch. bind finds
 * them by id in a fixed order and builds the binding only when none is null. Otherwise it throws
 * with the missing id's name. Both inflate overloads end in bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentNewChannelNameBinding implements ViewBinding {

    /**
     * Fields are declared apart from the constructor's order; the constructor alone defines which
     * argument each field receives.
     */
    @NonNull
    public final TextInputEditText descriptionInput;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final SwitchCompat visibilitySwitch;

    /**
     * descriptionInput and nameInput are both TextInputEditText, and counterText and hintText are
     * both TextView, so a swap within either pair compiles and binds the wrong views.
     */
    public FragmentNewChannelNameBinding(@NonNull CoordinatorLayout rootLayout, @NonNull TextInputEditText descriptionInput, @NonNull TextInputEditText nameInput, @NonNull TextInputLayout nameLayout, @NonNull TextView counterText, @NonNull SwitchCompat visibilitySwitch, @NonNull TextView hintText) {
        this.rootLayout = rootLayout;
        this.descriptionInput = descriptionInput;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.counterText = counterText;
        this.hintText = hintText;
        this.visibilitySwitch = visibilitySwitch;
    }

    @Override
    @NonNull
    public final CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentNewChannelNameBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup breaks here, and id keeps that lookup's id.
        missingId: {
            id = R.id.description_input;
            // Searches only beneath rootView's direct children and returns null if rootView is not
            // a ViewGroup.
            TextInputEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
            if (descriptionInput == null) {
                break missingId;
            }
            id = R.id.nameInput;
            TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }
            id = R.id.name_layout;
            TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }
            id = R.id.counter_text;
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }
            id = R.id.visibility_switch;
            // The switch must be a SwitchCompat or its subclass; another class throws
            // ClassCastException.
            SwitchCompat visibilitySwitch = ViewBindings.findChildViewById(rootView, id);
            if (visibilitySwitch == null) {
                break missingId;
            }
            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }
            // The root has to be a CoordinatorLayout for this cast to pass.
            return new FragmentNewChannelNameBinding((CoordinatorLayout) rootView, descriptionInput, nameInput, nameLayout, counterText, visibilitySwitch, hintText);
        }
        // If, say, counter_text is absent, the message names that id even though three views were
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentNewChannelNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewChannelNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation; attaching below needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_new_channel_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
