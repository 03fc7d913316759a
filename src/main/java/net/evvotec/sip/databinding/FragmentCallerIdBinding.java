/*
 * Exposes the progress bar and list of the fragment_caller_id layout through final fields on a
 * ConstraintLayout root. bind finds the two children by id and throws with the resource name of
 * the first that is missing. The inflate overloads build the layout and delegate to bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentCallerIdBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentCallerIdBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCallerIdBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If both views are absent, the message names progressBar, since it is checked first.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // Casting only after both lookups keeps a wrong root type from hiding a missing view;
            // a root that is not a ConstraintLayout throws ClassCastException.
            return new FragmentCallerIdBinding((ConstraintLayout) rootView, progressBar, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentCallerIdBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates without a parent and never attaches the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCallerIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_caller_id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
