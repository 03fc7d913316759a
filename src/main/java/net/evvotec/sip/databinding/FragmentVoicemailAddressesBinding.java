/*
 * Binds fragment_voicemail_addresses, whose root is a Material TextInputLayout. bind finds an
 * inner input layout and a ContactOrEmailTokenCompletionView under the root, in that order, and
 * stops with an exception naming the id of the first one missing. inflate creates the tree and
 * hands its root to bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import net.evvotec.sip.ui.component.widgets.completionview.ContactOrEmailTokenCompletionView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentVoicemailAddressesBinding implements ViewBinding {

    @NonNull
    public final ContactOrEmailTokenCompletionView addressCompletionView;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextInputLayout rootLayout;

    /**
     * rootLayout and inputLayout share the TextInputLayout type, so swapping the first two
     * arguments still compiles.
     */
    public FragmentVoicemailAddressesBinding(
        @NonNull TextInputLayout rootLayout,
        @NonNull TextInputLayout inputLayout,
        @NonNull ContactOrEmailTokenCompletionView addressCompletionView
    ) {
        this.rootLayout = rootLayout;
        this.inputLayout = inputLayout;
        this.addressCompletionView = addressCompletionView;
    }

    @Override
    @NonNull
    public TextInputLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentVoicemailAddressesBinding bind(@NonNull View rootView) {
        int id;
        // If input_layout is absent, the block breaks before address_completion_view is searched,
        // so only the first missing id is reported.
        missingId: {
            id = R.id.input_layout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            id = R.id.address_completion_view;
            ContactOrEmailTokenCompletionView addressCompletionView = ViewBindings.findChildViewById(rootView, id);
            if (addressCompletionView == null) {
                break missingId;
            }
            // The cast requires the layout root to be a TextInputLayout; inputLayout is a separate
            // view below it.
            return new FragmentVoicemailAddressesBinding((TextInputLayout) rootView, inputLayout, addressCompletionView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentVoicemailAddressesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVoicemailAddressesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout's root since attachToRoot is false. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_voicemail_addresses, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
