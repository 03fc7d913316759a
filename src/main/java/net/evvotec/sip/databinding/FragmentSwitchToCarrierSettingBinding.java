/*
 * Binds fragment_switch_to_carrier_setting, whose root is a Material TextInputLayout. bind finds
 * the input field and an inner input layout below that root and fails on the first one missing.
 * inflate builds the tree and then calls bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentSwitchToCarrierSettingBinding implements ViewBinding {

    /**
     * This is the root itself, kept separate from inputLayout, which is a child found by id under
     * it.
     */
    @NonNull
    public final TextInputLayout rootView;

    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final TextInputLayout inputLayout;

    public FragmentSwitchToCarrierSettingBinding(
        @NonNull TextInputLayout rootView,
        @NonNull TextInputEditText inputField,
        @NonNull TextInputLayout inputLayout
    ) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
    }

    @Override
    @NonNull
    public TextInputLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSwitchToCarrierSettingBinding bind(@NonNull View rootView) {
        int id;
        // input_field is looked up before input_layout, so if both are missing, the exception
        // names input_field.
        missingId: {
            id = R.id.input_field;
            TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }
            id = R.id.input_layout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            // The root must itself be a TextInputLayout for this cast to pass; inputLayout is a
            // different view found beneath it.
            return new FragmentSwitchToCarrierSettingBinding((TextInputLayout) rootView, inputField, inputLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentSwitchToCarrierSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSwitchToCarrierSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root because attachToRoot is false. Setting attachToParent to true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_switch_to_carrier_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
