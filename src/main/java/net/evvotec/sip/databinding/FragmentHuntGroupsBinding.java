/*
 * Inflates fragment_hunt_groups and holds its ConstraintLayout root, a progress bar, a groups list
 * and a text view. bind finds the three children in order and constructs the binding only if all
 * are present. A missing child makes bind throw with that id's name. Both inflate overloads end in
 * bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentHuntGroupsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final RecyclerView groupsList;

    @NonNull
    public final TextView emptyText;

    /**
     * Parameter types are all different, so a misordered call will not compile.
     */
    public FragmentHuntGroupsBinding(@NonNull ConstraintLayout rootLayout, @NonNull ProgressBar loadingBar, @NonNull RecyclerView groupsList, @NonNull TextView emptyText) {
        this.rootLayout = rootLayout;
        this.loadingBar = loadingBar;
        this.groupsList = groupsList;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentHuntGroupsBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup breaks out of this block, skipping the remaining lookups.
        missingId: {
            // Lookup order decides which id is reported when several are missing; loading_bar is
            // checked first.
            id = R.id.loading_bar;
            ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }
            id = R.id.groups_list;
            RecyclerView groupsList = ViewBindings.findChildViewById(rootView, id);
            if (groupsList == null) {
                break missingId;
            }
            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new FragmentHuntGroupsBinding((ConstraintLayout) rootView, loadingBar, groupsList, emptyText);
        }
        // getResourceName can itself throw Resources.NotFoundException if the id is unknown to
        // these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentHuntGroupsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHuntGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives the root LayoutParams, and attachToRoot false keeps root as the returned
        // view for bind.
        View root = inflater.inflate(R.layout.fragment_hunt_groups, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
