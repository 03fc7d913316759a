/*
 * Inflates fragment_search_call_blocking and holds its ConstraintLayout root, a title text, a
 * results list, a divider and a nested ToolbarSearchBinding. bind looks up the four children in
 * order and wraps the last through ToolbarSearchBinding.bind. It constructs the binding only when
 * every lookup succeeded and otherwise throws with the missing id's resource name. Both inflate
 * overloads end in bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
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

public final class FragmentSearchCallBlockingBinding implements ViewBinding {

    @NonNull
    public final View dividerView;

    @NonNull
    public final RecyclerView resultsList;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    /**
     * A nested binding made from the view under toolbar_binding, not the view itself.
     */
    @NonNull
    public final ToolbarSearchBinding toolbarBinding;

    /**
     * All five parameter types differ, so a wrong order fails to compile. The order follows bind's
     * lookups.
     */
    public FragmentSearchCallBlockingBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText, @NonNull RecyclerView resultsList, @NonNull View dividerView, @NonNull ToolbarSearchBinding toolbarBinding) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.resultsList = resultsList;
        this.titleText = titleText;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentSearchCallBlockingBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks here and skips the return.
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.results_list;
            RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
            if (resultsList == null) {
                break missingId;
            }
            id = R.id.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = R.id.toolbar_binding;
            // Held as View because only the ToolbarSearchBinding built from it is stored.
            View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBinding == null) {
                break missingId;
            }
            // Runs only after the three earlier lookups succeeded.
            ToolbarSearchBinding binding_toolbarBinding = ToolbarSearchBinding.bind(toolbarBinding);
            // Root must be a ConstraintLayout, or ClassCastException is thrown.
            return new FragmentSearchCallBlockingBinding((ConstraintLayout) rootView, titleText, resultsList, dividerView, binding_toolbarBinding);
        }
        // For example, a missing divider_view leaves id on that view, and
        // ToolbarSearchBinding.bind never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentSearchCallBlockingBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchCallBlockingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps root as the layout root for bind.
        View root = inflater.inflate(R.layout.fragment_search_call_blocking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
