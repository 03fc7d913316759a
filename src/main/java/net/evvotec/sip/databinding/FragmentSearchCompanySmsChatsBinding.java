/*
 * Binds the views of the fragment_search_company_sms_chats layout. inflate builds the view tree
 * and hands its root to bind, which looks up the title, the empty-state text, the chats list, the
 * divider and the toolbar include by id, then wraps them with the root in one holder of public
 * final fields. The toolbar include is bound in turn through ToolbarSearchBinding, so its views
 * are reached through the toolbar field. A missing id stops bind with an exception that names that
 * id.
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

public final class FragmentSearchCompanySmsChatsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView chatsList;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ToolbarSearchBinding toolbar;

    /**
     * Parameter order differs from field order. titleText and emptyText are both TextView, so
     * swapping them still compiles but binds each field to the other's view.
     */
    public FragmentSearchCompanySmsChatsBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull TextView titleText,
        @NonNull TextView emptyText,
        @NonNull RecyclerView chatsList,
        @NonNull View divider,
        @NonNull ToolbarSearchBinding toolbar
    ) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.emptyText = emptyText;
        this.chatsList = chatsList;
        this.divider = divider;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentSearchCompanySmsChatsBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup, so a break out of this block leaves id
        // holding the view that was not found. getResourceName then turns that id into a readable
        // name for the exception.
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.chats_list;
            RecyclerView chatsList = ViewBindings.findChildViewById(rootView, id);
            if (chatsList == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The include's root is handed to ToolbarSearchBinding to bind its own children, and
            // any exception from that call leaves this method before the constructor runs.
            ToolbarSearchBinding binding_toolbar = ToolbarSearchBinding.bind(toolbar);
            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // fails here with ClassCastException.
            return new FragmentSearchCompanySmsChatsBinding((ConstraintLayout) rootView, titleText, emptyText, chatsList, divider, binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentSearchCompanySmsChatsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchCompanySmsChatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root rather than parent,
        // while parent, if given, still supplies layout params. Attaching is done by hand below,
        // and with attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_search_company_sms_chats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
