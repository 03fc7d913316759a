/*
 * Exposes the fragment_contacts_search layout through typed fields: a ConstraintLayout root with a
 * scroll view, a search input field, and a list paired with a fast-scroll widget. bind looks up
 * scroll_view, recyclerView, fast_scroll and search_input in that order, ending at the first
 * missing one with an exception naming its resource. inflate builds the layout and hands the root
 * to bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import net.evvotec.sip.ui.component.widgets.ExtendedRecycleView;
import net.evvotec.sip.ui.widgets.RecycleViewFastScroll;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentContactsSearchBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecycleViewFastScroll fastScroll;

    @NonNull
    public final ExtendedRecycleView recyclerView;

    @NonNull
    public final ScrollView scrollView;

    /**
     * searchInput is a TextInputEditText, so a view with this id of another class fails in bind
     * with ClassCastException.
     */
    @NonNull
    public final TextInputEditText searchInput;

    /**
     * Parameters follow bind's lookup order, which differs from field order, and fastScroll and
     * searchInput come last.
     */
    public FragmentContactsSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ScrollView scrollView, @NonNull ExtendedRecycleView recyclerView,
            @NonNull RecycleViewFastScroll fastScroll, @NonNull
            TextInputEditText searchInput) {
        this.rootView = rootView;
        this.fastScroll = fastScroll;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.searchInput = searchInput;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContactsSearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            ExtendedRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.fast_scroll;
            RecycleViewFastScroll fastScroll = ViewBindings.findChildViewById(rootView, id);
            if (fastScroll == null) {
                break missingId;
            }
            id = R.id.search_input;
            TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            // The ConstraintLayout cast runs after all four lookups; any other root class throws
            // ClassCastException.
            return new FragmentContactsSearchBinding((ConstraintLayout) rootView, scrollView, recyclerView, fastScroll, searchInput);
        }
        // For example, with only search_input absent, three lookups succeed and the message names
        // search_input.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentContactsSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_contacts_search, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
