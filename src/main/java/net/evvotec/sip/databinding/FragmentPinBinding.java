/*
 * Inflates fragment_pin and holds its LinearLayout root, a keypad container, a status text, a PIN
 * input and ten DialpadButtonBinding objects. bind looks up each id in a fixed order and, for
 * every dial button, passes the found view straight to DialpadButtonBinding.bind, so nested
 * bindings are built as the lookups proceed. The constructor runs only after all thirteen lookups
 * succeed; the first null makes bind throw with that id's resource name. Both inflate overloads
 * end in bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentPinBinding implements ViewBinding {

    @NonNull
    public final FrameLayout keypadContainer;

    /**
     * Each dial button field holds a nested binding built from the view under its id, not the view
     * itself.
     */
    @NonNull
    public final DialpadButtonBinding dialButton1;

    /**
     * Filled from the view under dial_button_10, unlike the other buttons, whose ids follow the
     * dialButtonN form.
     */
    @NonNull
    public final DialpadButtonBinding dialButton10;

    @NonNull
    public final DialpadButtonBinding dialButton2;

    @NonNull
    public final DialpadButtonBinding dialButton3;

    @NonNull
    public final DialpadButtonBinding dialButton4;

    @NonNull
    public final DialpadButtonBinding dialButton5;

    @NonNull
    public final DialpadButtonBinding dialButton6;

    @NonNull
    public final DialpadButtonBinding dialButton7;

    @NonNull
    public final DialpadButtonBinding dialButton8;

    @NonNull
    public final DialpadButtonBinding dialButton9;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final EditText pinInput;

    @NonNull
    public final TextView statusText;

    /**
     * Parameters follow bind's lookup order, with statusText and pinInput between buttons five and
     * six. All ten buttons share one type, so swapping any two compiles and attaches the wrong
     * button.
     */
    public FragmentPinBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout keypadContainer, @NonNull DialpadButtonBinding dialButton1, @NonNull DialpadButtonBinding dialButton2, @NonNull DialpadButtonBinding dialButton3, @NonNull DialpadButtonBinding dialButton4, @NonNull DialpadButtonBinding dialButton5, @NonNull TextView statusText, @NonNull EditText pinInput, @NonNull DialpadButtonBinding dialButton6, @NonNull DialpadButtonBinding dialButton7, @NonNull DialpadButtonBinding dialButton8, @NonNull DialpadButtonBinding dialButton9, @NonNull DialpadButtonBinding dialButton10) {
        this.rootLayout = rootLayout;
        this.keypadContainer = keypadContainer;
        this.dialButton1 = dialButton1;
        this.dialButton2 = dialButton2;
        this.dialButton3 = dialButton3;
        this.dialButton4 = dialButton4;
        this.dialButton5 = dialButton5;
        this.statusText = statusText;
        this.pinInput = pinInput;
        this.dialButton6 = dialButton6;
        this.dialButton7 = dialButton7;
        this.dialButton8 = dialButton8;
        this.dialButton9 = dialButton9;
        this.dialButton10 = dialButton10;
    }

    @Override
    @NonNull
    public final LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentPinBinding bind(@NonNull View rootView) {
        int id;
        // A null at any of the thirteen lookups breaks here, skipping the remaining lookups and
        // nested binds.
        missingId: {
            id = R.id.keypad_container;
            FrameLayout keypadContainer = ViewBindings.findChildViewById(rootView, id);
            if (keypadContainer == null) {
                break missingId;
            }
            id = R.id.dialButton1;
            // Held as View; only the DialpadButtonBinding made from it is kept.
            View dialButton1 = ViewBindings.findChildViewById(rootView, id);
            if (dialButton1 == null) {
                break missingId;
            }
            // Runs before dialButton2 is looked up, so earlier buttons are already bound when a
            // later lookup fails.
            DialpadButtonBinding binding_dialButton1 = DialpadButtonBinding.bind(dialButton1);
            id = R.id.dialButton2;
            View dialButton2 = ViewBindings.findChildViewById(rootView, id);
            if (dialButton2 == null) {
                break missingId;
            }
            DialpadButtonBinding binding_dialButton2 = DialpadButtonBinding.bind(dialButton2);
            id = R.id.dialButton3;
            View dialButton3 = ViewBindings.findChildViewById(rootView, id);
            if (dialButton3 == null) {
                break missingId;
            }
            DialpadButtonBinding binding_dialButton3 = DialpadButtonBinding.bind(dialButton3);
            id = R.id.dialButton4;
            View dialButton4 = ViewBindings.findChildViewById(rootView, id);
            if (dialButton4 == null) {
                break missingId;
            }
            DialpadButtonBinding binding_dialButton4 = DialpadButtonBinding.bind(dialButton4);
            id = R.id.dialButton5;
            View dialButton5 = ViewBindings.findChildViewById(rootView, id);
            if (dialButton5 == null) {
                break missingId;
            }
            DialpadButtonBinding binding_dialButton5 = DialpadButtonBinding.bind(dialButton5);
            // status_text and pin_input are checked between buttons five and six, so a missing
            // status_text is reported after five buttons were bound.
            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.pin_input;
            // The view under pin_input must be an EditText or subclass, or the assignment cast
            // throws.
            EditText pinInput = ViewBindings.findChildViewById(rootView, id);
            if (pinInput == null) {
                break missingId;
            }
            id = R.id.dialButton6;
            View dialButton6 = ViewBindings.findChildViewById(rootView, id);
            if (dialButton6 == null) {
                break missingId;
            }
            DialpadButtonBinding binding_dialButton6 = DialpadButtonBinding.bind(dialButton6);
            id = R.id.dialButton7;
            View dialButton7 = ViewBindings.findChildViewById(rootView, id);
            if (dialButton7 == null) {
                break missingId;
            }
            DialpadButtonBinding binding_dialButton7 = DialpadButtonBinding.bind(dialButton7);
            id = R.id.dialButton8;
            View dialButton8 = ViewBindings.findChildViewById(rootView, id);
            if (dialButton8 == null) {
                break missingId;
            }
            DialpadButtonBinding binding_dialButton8 = DialpadButtonBinding.bind(dialButton8);
            id = R.id.dialButton9;
            View dialButton9 = ViewBindings.findChildViewById(rootView, id);
            if (dialButton9 == null) {
                break missingId;
            }
            DialpadButtonBinding binding_dialButton9 = DialpadButtonBinding.bind(dialButton9);
            // The tenth button uses dial_button_10, so a message naming that id points here.
            id = R.id.dial_button_10;
            View dialButton10 = ViewBindings.findChildViewById(rootView, id);
            if (dialButton10 == null) {
                break missingId;
            }
            DialpadButtonBinding binding_dialButton10 = DialpadButtonBinding.bind(dialButton10);
            // Passes the ten nested bindings, not their host views. The root must be a
            // LinearLayout or the cast throws.
            return new FragmentPinBinding((LinearLayout) rootView, keypadContainer, binding_dialButton1, binding_dialButton2, binding_dialButton3, binding_dialButton4, binding_dialButton5, statusText, pinInput, binding_dialButton6, binding_dialButton7, binding_dialButton8, binding_dialButton9, binding_dialButton10);
        }
        // Example: if dialButton7 is absent, nine lookups have passed and six buttons have been
        // bound; id then holds dialButton7 and the message ends in id/dialButton7.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps root as the returned view. attachToParent true then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_pin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
