/*
 * Binds list_item_blocked_number. bind looks up a divider, the app's SelectableImageView, a number
 * text and a name text under a ConstraintLayout root, in that order, and throws with the resource
 * name of the first one missing. The found views are kept in public final fields with the root,
 * and inflate creates the row and then runs bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.SelectableImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class ListItemBlockedNumberBinding implements ViewBinding {

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView numberText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SelectableImageView selectableIcon;

    /**
     * numberText and nameText are both TextView, so swapping those two arguments compiles but
     * binds each field to the other's view.
     */
    public ListItemBlockedNumberBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull View dividerView,
        @NonNull SelectableImageView selectableIcon,
        @NonNull TextView numberText,
        @NonNull TextView nameText
    ) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.selectableIcon = selectableIcon;
        this.numberText = numberText;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListItemBlockedNumberBinding bind(@NonNull View rootView) {
        int id;
        // id is written before each search so the exception can name the one that failed. With
        // number_text missing, the divider and icon lookups succeed and number_text is reported.
        missingId: {
            id = R.id.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = R.id.selectable_icon;
            SelectableImageView selectableIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectableIcon == null) {
                break missingId;
            }
            id = R.id.number_text;
            TextView numberText = ViewBindings.findChildViewById(rootView, id);
            if (numberText == null) {
                break missingId;
            }
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout for this cast to pass.
            return new ListItemBlockedNumberBinding((ConstraintLayout) rootView, dividerView, selectableIcon, numberText, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ListItemBlockedNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemBlockedNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the row's root. Attaching, when requested,
        // follows with addView on a parent that must not be null.
        View root = inflater.inflate(R.layout.list_item_blocked_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
