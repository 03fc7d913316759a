/*
 * View binding for the chats chooser screen: a RelativeLayout root with an empty-state container,
 * an extended recycler view, a fast-scroll view and a search toolbar. bind() requires all four,
 * wraps the toolbar view in its own ToolbarSearchBinding, and throws a NullPointerException naming
 * the first id it cannot find.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.ExtendedRecycleView;
import net.evvotec.sip.ui.widgets.RecycleViewFastScroll;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class ChatsChooserLayoutBinding implements ViewBinding {

    public final RecycleViewFastScroll fastScrollView;

    public final LinearLayout empty;

    public final ExtendedRecycleView recyclerView;

    public final RelativeLayout rootView;

    /**
     * Nested binding for the search toolbar; its inner views are reached through this object
     * rather than through fields here.
     */
    public final ToolbarSearchBinding searchToolbarBinding;

    /**
     * The parameter order is empty view, recycler, fast scroll, toolbar binding, and bind passes
     * its arguments in the same order.
     */
    public ChatsChooserLayoutBinding(RelativeLayout relativeLayout, LinearLayout linearLayout, ExtendedRecycleView extendedRecycleView, RecycleViewFastScroll recycleViewFastScroll, ToolbarSearchBinding toolbarSearchBinding) {
        this.rootView = relativeLayout;
        this.empty = linearLayout;
        this.recyclerView = extendedRecycleView;
        this.fastScrollView = recycleViewFastScroll;
        this.searchToolbarBinding = toolbarSearchBinding;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatsChooserLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The lookups follow the constructor order; a null result breaks out with id left on the
        // id that was not found.
        missingId: {
            id = R.id.empty;
            LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            // ExtendedRecycleView and RecycleViewFastScroll are app widget classes; the
            // assignments cast the lookup results, so the layout must declare these classes under
            // these ids.
            ExtendedRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.fast_scroll_view;
            RecycleViewFastScroll fastScrollView = ViewBindings.findChildViewById(rootView, id);
            if (fastScrollView == null) {
                break missingId;
            }
            id = R.id.search_toolbar_binding;
            View searchToolbarBinding = ViewBindings.findChildViewById(rootView, id);
            if (searchToolbarBinding == null) {
                break missingId;
            }
            // The toolbar view is found as a plain View and only then wrapped; any checks on its
            // children happen inside ToolbarSearchBinding.bind, after this lookup has succeeded.
            ToolbarSearchBinding binding_searchToolbarBinding = ToolbarSearchBinding.bind(searchToolbarBinding);
            return new ChatsChooserLayoutBinding((RelativeLayout) rootView, empty, recyclerView, fastScrollView, binding_searchToolbarBinding);
        }
        // This error path is shared by all four lookups: getResourceName turns the numeric id into
        // a readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ChatsChooserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatsChooserLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind gets the screen's root; attachToParent true adds it by hand
        // and fails on a null parent.
        View root = inflater.inflate(R.layout.chats_chooser_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
