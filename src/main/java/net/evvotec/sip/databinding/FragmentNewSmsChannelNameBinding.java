/*
 * Inflates fragment_new_sms_channel_name and holds its CoordinatorLayout root with a name input,
 * its wrapping layout and a divider view. bind finds the three children in order and throws,
 * naming the id, if one is missing. Both inflate overloads end in bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentNewSmsChannelNameBinding implements ViewBinding {

    /**
     * Plain View, so any view class under divider_view is accepted.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final CoordinatorLayout rootLayout;

    /**
     * Parameters follow lookup order, not field order. Their types all differ, so a misordered
     * call fails to compile.
     */
    public FragmentNewSmsChannelNameBinding(@NonNull CoordinatorLayout rootLayout, @NonNull TextInputEditText nameInput, @NonNull View dividerView, @NonNull TextInputLayout nameLayout) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
    }

    @Override
    @NonNull
    public final CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentNewSmsChannelNameBinding bind(@NonNull View rootView) {
        int id;
        // A null at any lookup jumps here past the return, with id on that lookup.
        missingId: {
            id = R.id.nameInput;
            // The result is cast to TextInputEditText on assignment; another class throws
            // ClassCastException.
            TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }
            id = R.id.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = R.id.name_layout;
            TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }
            // Requires a CoordinatorLayout root for the cast.
            return new FragmentNewSmsChannelNameBinding((CoordinatorLayout) rootView, nameInput, dividerView, nameLayout);
        }
        // For example, a layout without name_layout gives a message ending in id/name_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentNewSmsChannelNameBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes yield no LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewSmsChannelNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens below, so bind gets the layout root rather than parent.
        View root = inflater.inflate(R.layout.fragment_new_sms_channel_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
