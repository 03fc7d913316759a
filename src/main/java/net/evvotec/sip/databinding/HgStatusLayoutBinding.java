/*
 * Binds the hg_status_layout merge layout into a HuntGroupStatusLayout. inflate adds the layout's
 * children straight into the given parent and then binds that parent, so the parent itself becomes
 * the root. bind finds four TextViews by id under it, throws naming the first one absent, and
 * stores them with the root.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.hg.HuntGroupStatusLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class HgStatusLayoutBinding implements ViewBinding {

    /**
     * The root is the HuntGroupStatusLayout that received the merged children, not a view created
     * by inflation.
     */
    @NonNull
    public final HuntGroupStatusLayout rootView;

    @NonNull
    public final TextView hgTimeText;

    @NonNull
    public final TextView hgNameText;

    @NonNull
    public final TextView hgStatusText;

    @NonNull
    public final TextView hgLabelText;

    /**
     * The four TextView parameters share one type, so a swap still compiles. Keep the order
     * hgTimeText, hgNameText, hgStatusText, hgLabelText.
     */
    public HgStatusLayoutBinding(
        @NonNull HuntGroupStatusLayout rootView,
        @NonNull TextView hgTimeText,
        @NonNull TextView hgNameText,
        @NonNull TextView hgStatusText,
        @NonNull TextView hgLabelText
    ) {
        this.rootView = rootView;
        this.hgTimeText = hgTimeText;
        this.hgNameText = hgNameText;
        this.hgStatusText = hgStatusText;
        this.hgLabelText = hgLabelText;
    }

    @Override
    @NonNull
    public HuntGroupStatusLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HgStatusLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go time, name, status, label. With hgStatusText absent, the first two succeed
        // and the exception names hgStatusText.
        missingId: {
            id = R.id.hgTimeText;
            TextView hgTimeText = ViewBindings.findChildViewById(rootView, id);
            if (hgTimeText == null) {
                break missingId;
            }
            id = R.id.hgNameText;
            TextView hgNameText = ViewBindings.findChildViewById(rootView, id);
            if (hgNameText == null) {
                break missingId;
            }
            id = R.id.hgStatusText;
            TextView hgStatusText = ViewBindings.findChildViewById(rootView, id);
            if (hgStatusText == null) {
                break missingId;
            }
            id = R.id.hgLabelText;
            TextView hgLabelText = ViewBindings.findChildViewById(rootView, id);
            if (hgLabelText == null) {
                break missingId;
            }
            // Casting rootView requires bind to be given the HuntGroupStatusLayout itself; passing
            // any other view throws ClassCastException.
            return new HgStatusLayoutBinding((HuntGroupStatusLayout) rootView, hgTimeText, hgNameText, hgStatusText, hgLabelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The layout is a merge: it is inflated into parent, which must be the HuntGroupStatusLayout.
     */
    @NonNull
    public static HgStatusLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected before inflating, since a merge layout can only be inflated
        // into an existing ViewGroup.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent because parent is non-null, which a merge
        // layout needs. Its return value is not used, since bind works on parent.
        inflater.inflate(R.layout.hg_status_layout, parent);
        return bind(parent);
    }
}
