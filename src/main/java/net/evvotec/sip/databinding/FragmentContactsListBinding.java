/*
 * Binds the fragment_contacts_list layout to typed fields: a RelativeLayout root with a
 * start-searching layout and two sections that have their own bindings. bind finds
 * start_searching_layout, then swipe_list and toolbar_search, and turns the last two into
 * SwipeListLayoutBinding and ToolbarSearchBinding through their own bind methods. The first
 * missing id aborts with an exception naming it. inflate creates the layout and passes its root to
 * bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentContactsListBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout startSearchingLayout;

    /**
     * Holds a nested binding; the views of the swipe list are reached through it, not through
     * fields of this class.
     */
    @NonNull
    public final SwipeListLayoutBinding swipeList;

    /**
     * Also a nested binding, built from the toolbar_search view rather than kept as a view.
     */
    @NonNull
    public final ToolbarSearchBinding toolbarSearch;

    public FragmentContactsListBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout startSearchingLayout, @NonNull SwipeListLayoutBinding swipeList,
            @NonNull ToolbarSearchBinding toolbarSearch) {
        this.rootView = rootView;
        this.startSearchingLayout = startSearchingLayout;
        this.swipeList = swipeList;
        this.toolbarSearch = toolbarSearch;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContactsListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.start_searching_layout;
            LinearLayout startSearchingLayout = ViewBindings.findChildViewById(rootView, id);
            if (startSearchingLayout == null) {
                break missingId;
            }
            id = R.id.swipe_list;
            View swipeList = ViewBindings.findChildViewById(rootView, id);
            if (swipeList == null) {
                break missingId;
            }
            // Built only after the null check. If SwipeListLayoutBinding.bind throws, the
            // toolbar_search lookup never runs.
            SwipeListLayoutBinding binding_swipeList = SwipeListLayoutBinding.bind(swipeList);
            id = R.id.toolbar_search;
            View toolbarSearch = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSearch == null) {
                break missingId;
            }
            ToolbarSearchBinding binding_toolbarSearch = ToolbarSearchBinding.bind(toolbarSearch);
            // The root is cast to RelativeLayout only after all three lookups and both nested
            // binds; any other class throws ClassCastException.
            return new FragmentContactsListBinding((RelativeLayout) rootView, startSearchingLayout, binding_swipeList, binding_toolbarSearch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentContactsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_contacts_list, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
