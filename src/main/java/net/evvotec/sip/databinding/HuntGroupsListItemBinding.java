/*
 * Binds the hunt_groups_list_item layout. bind requires a SwitchCompat with id enabled_switch
 * under a ConstraintLayout root and keeps both, and inflate creates the row and defers to bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class HuntGroupsListItemBinding implements ViewBinding {

    @NonNull
    public final SwitchCompat enabledSwitch;

    @NonNull
    public final ConstraintLayout rootLayout;

    public HuntGroupsListItemBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull SwitchCompat enabledSwitch
    ) {
        this.rootLayout = rootLayout;
        this.enabledSwitch = enabledSwitch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HuntGroupsListItemBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, any failure here names enabled_switch.
        missingId: {
            id = R.id.enabled_switch;
            SwitchCompat enabledSwitch = ViewBindings.findChildViewById(rootView, id);
            if (enabledSwitch == null) {
                break missingId;
            }
            // The ConstraintLayout cast ties this binding to that root type; any other root throws
            // ClassCastException.
            return new HuntGroupsListItemBinding((ConstraintLayout) rootView, enabledSwitch);
        }
        // Runs only after a break, turning the stored id into a package:type/entry name for the
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HuntGroupsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HuntGroupsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the row's own root since attachToRoot is false, and parent, if given, supplies
        // layout params only. With attachToParent true, parent must be non-null and receives the
        // row through addView.
        View root = inflater.inflate(R.layout.hunt_groups_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
