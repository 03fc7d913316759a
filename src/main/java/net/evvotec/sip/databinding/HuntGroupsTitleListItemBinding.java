package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

/**
 * Binds hunt_groups_title_list_item. bind finds the title text and a divider view under a
 * ConstraintLayout root and fails with a named exception on the first one missing; inflate builds
 * the row before calling bind.
 */
public final class HuntGroupsTitleListItemBinding implements ViewBinding {

    /**
     * Typed as a plain View, so a view of any type with id divider_view passes the lookup.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    /**
     * titleText comes before dividerView here although the fields are declared the other way
     * round. Their differing types keep a swap from compiling.
     */
    public HuntGroupsTitleListItemBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull TextView titleText,
        @NonNull View dividerView
    ) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HuntGroupsTitleListItemBinding bind(@NonNull View rootView) {
        int id;
        // titleText is searched first, so if both ids are absent, only titleText is reported.
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            return new HuntGroupsTitleListItemBinding((ConstraintLayout) rootView, titleText, dividerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HuntGroupsTitleListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HuntGroupsTitleListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the returned view is the row root. addView runs only on request
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.hunt_groups_title_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
