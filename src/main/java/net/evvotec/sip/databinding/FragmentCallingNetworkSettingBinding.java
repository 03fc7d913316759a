/*
 * Wraps the fragment_calling_network_setting layout in a binding with typed fields: a FrameLayout
 * root holding a text input field and the input layout around it. bind looks up the edit field
 * before the layout and fails with the name of the first absent id. inflate builds the view tree
 * and delegates to bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentCallingNetworkSettingBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextInputEditText inputEdit;

    @NonNull
    public final TextInputLayout inputLayout;

    /**
     * Both children are required, and bind calls this constructor only after finding both.
     */
    public FragmentCallingNetworkSettingBinding(@NonNull FrameLayout rootView,
            @NonNull TextInputEditText inputEdit, @NonNull TextInputLayout inputLayout) {
        this.rootView = rootView;
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCallingNetworkSettingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The inner edit field is found by its own id rather than through the TextInputLayout,
            // so both views must carry ids in the layout.
            id = R.id.input_edit;
            TextInputEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
            if (inputEdit == null) {
                break missingId;
            }
            id = R.id.input_layout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            return new FragmentCallingNetworkSettingBinding((FrameLayout) rootView, inputEdit, inputLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentCallingNetworkSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCallingNetworkSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to compute layout parameters. Attaching happens afterwards
        // through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_calling_network_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
