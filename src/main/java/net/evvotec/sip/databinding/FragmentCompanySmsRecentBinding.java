/*
 * Provides typed access to the fragment_company_sms_recent layout: a ConstraintLayout root with a
 * toolbar, a title text, a list inside a styled swipe-refresh container and a generic content
 * view. bind searches for five ids in constructor order and throws, naming the id, as soon as one
 * is missing. inflate builds the layout and delegates to bind, so both routes yield a binding with
 * all fields set.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.StyledSwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentCompanySmsRecentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View contentView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Typed as StyledSwipeRefreshLayout, so the swipeRefresh id must name that class or a subclass
     * in the layout, or bind throws ClassCastException.
     */
    @NonNull
    public final StyledSwipeRefreshLayout swipeRefresh;

    /**
     * The parameter order titleText, recyclerView, swipeRefresh, toolbar, contentView is the order
     * in which bind finds them, and the call in bind must keep it.
     */
    public FragmentCompanySmsRecentBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView titleText, @NonNull RecyclerView recyclerView,
            @NonNull StyledSwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar,
            @NonNull View contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCompanySmsRecentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.swipeRefresh;
            StyledSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.content_view;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            // The cast runs after all five lookups; a root that is not a ConstraintLayout throws
            // ClassCastException.
            return new FragmentCompanySmsRecentBinding((ConstraintLayout) rootView, titleText, recyclerView, swipeRefresh, toolbar, contentView);
        }
        // For example, if only content_view is missing, the first four lookups succeed and the
        // message names content_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentCompanySmsRecentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCompanySmsRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_company_sms_recent, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
