/*
 * Holds the input fields of the fragment_conference_bridge_edit layout under a LinearLayout root:
 * three text input fields, a dropdown input and one input layout. bind fetches the ids nameInput,
 * number_input, pin_input, dropdown_input and input_layout in that order, and throws with the name
 * of the first absent one. inflate creates the tree and passes its root to bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentConferenceBridgeEditBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatAutoCompleteTextView dropdownInput;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputEditText numberInput;

    @NonNull
    public final TextInputEditText pinInput;

    /**
     * Only one TextInputLayout is bound, found by input_layout. The three TextInputEditText fields
     * are found by their own ids, not through it.
     */
    @NonNull
    public final TextInputLayout inputLayout;

    /**
     * nameInput, numberInput and pinInput share a type and are matched only by position, so
     * swapping them in bind's call compiles but crosses the fields.
     */
    public FragmentConferenceBridgeEditBinding(@NonNull LinearLayout rootView,
            @NonNull TextInputEditText nameInput, @NonNull TextInputEditText numberInput,
            @NonNull TextInputEditText pinInput,
            @NonNull AppCompatAutoCompleteTextView dropdownInput,
            @NonNull TextInputLayout inputLayout) {
        this.rootView = rootView;
        this.dropdownInput = dropdownInput;
        this.nameInput = nameInput;
        this.numberInput = numberInput;
        this.pinInput = pinInput;
        this.inputLayout = inputLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConferenceBridgeEditBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.nameInput;
            TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }
            id = R.id.number_input;
            TextInputEditText numberInput = ViewBindings.findChildViewById(rootView, id);
            if (numberInput == null) {
                break missingId;
            }
            id = R.id.pin_input;
            TextInputEditText pinInput = ViewBindings.findChildViewById(rootView, id);
            if (pinInput == null) {
                break missingId;
            }
            id = R.id.dropdown_input;
            AppCompatAutoCompleteTextView dropdownInput = ViewBindings.findChildViewById(rootView, id);
            if (dropdownInput == null) {
                break missingId;
            }
            id = R.id.input_layout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only after all five lookups; any other root class
            // throws ClassCastException.
            return new FragmentConferenceBridgeEditBinding((LinearLayout) rootView, nameInput, numberInput, pinInput, dropdownInput, inputLayout);
        }
        // For example, if pin_input is missing, nameInput and number_input are found, the break
        // follows, and the message names pin_input; dropdown_input and input_layout are never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentConferenceBridgeEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConferenceBridgeEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout parameters during inflation. Attaching is done by addView,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_conference_bridge_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
