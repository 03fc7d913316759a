/*
 * Binds the fragment_cpn_contacts_search layout to final fields: a ConstraintLayout root with a
 * scroll view, a search field, a list with its fast-scroll widget, and an empty-state text. bind
 * performs five lookups in the order scroll_view, recyclerView, fast_scroll, search_input,
 * empty_text, and throws with the resource name of the first one missing. inflate creates the
 * layout and returns bind's result.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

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

public final class FragmentCpnContactsSearchBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * bind requires an empty_text view in the layout, whatever the list later shows; without it,
     * bind throws.
     */
    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecycleViewFastScroll fastScroll;

    @NonNull
    public final ExtendedRecycleView recyclerView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextInputEditText searchInput;

    /**
     * emptyText is the last parameter although it is the first field, and bind's call must keep
     * this parameter order.
     */
    public FragmentCpnContactsSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ScrollView scrollView, @NonNull ExtendedRecycleView recyclerView,
            @NonNull RecycleViewFastScroll fastScroll, @NonNull TextInputEditText searchInput,
            @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.emptyText = emptyText;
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
    public static FragmentCpnContactsSearchBinding bind(@NonNull View rootView) {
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
            // empty_text is checked last, so if it and any earlier id are both absent, the message
            // names the earlier one.
            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            // The root is cast only after all five lookups; a root that is not a ConstraintLayout
            // throws ClassCastException.
            return new FragmentCpnContactsSearchBinding((ConstraintLayout) rootView, scrollView, recyclerView, fastScroll, searchInput, emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentCpnContactsSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCpnContactsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cpn_contacts_search, parent, false);
        // The parent is used for layout parameters during inflation; attaching, when requested,
        // happens through addView and needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
