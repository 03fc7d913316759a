/*
 * Binds the hg_title_layout merge layout into a HuntGroupTitleLayout. inflate merges the layout's
 * views into the parent and binds the parent itself as the root. bind finds the subtitle, name,
 * label and title TextViews by id under it, in that order, and throws on the first one missing.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.hg.HuntGroupTitleLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class HgTitleLayoutBinding implements ViewBinding {

    @NonNull
    public final TextView titleSubtitleText;

    @NonNull
    public final TextView titleNameText;

    @NonNull
    public final TextView titleLabelText;

    @NonNull
    public final TextView titleText;

    /**
     * Set from the parent passed to inflate or bind, so the binding's root is the
     * HuntGroupTitleLayout that owns the merged views.
     */
    @NonNull
    public final HuntGroupTitleLayout rootView;

    /**
     * titleSubtitleText, titleNameText, titleLabelText and titleText are all TextView, so the compiler does not
     * check their argument order.
     */
    public HgTitleLayoutBinding(
        @NonNull HuntGroupTitleLayout rootView,
        @NonNull TextView titleSubtitleText,
        @NonNull TextView titleNameText,
        @NonNull TextView titleLabelText,
        @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.titleSubtitleText = titleSubtitleText;
        this.titleNameText = titleNameText;
        this.titleLabelText = titleLabelText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public HuntGroupTitleLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HgTitleLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup so that a break reports the right view. With titleLabelText
        // missing, two lookups pass and the third fails.
        missingId: {
            id = R.id.titleSubtitleText;
            TextView titleSubtitleText = ViewBindings.findChildViewById(rootView, id);
            if (titleSubtitleText == null) {
                break missingId;
            }
            id = R.id.titleNameText;
            TextView titleNameText = ViewBindings.findChildViewById(rootView, id);
            if (titleNameText == null) {
                break missingId;
            }
            id = R.id.titleLabelText;
            TextView titleLabelText = ViewBindings.findChildViewById(rootView, id);
            if (titleLabelText == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The root cast means bind only works on a HuntGroupTitleLayout; other view types
            // throw ClassCastException.
            return new HgTitleLayoutBinding((HuntGroupTitleLayout) rootView, titleSubtitleText, titleNameText, titleLabelText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The layout is a merge: it is inflated into parent, which must be the HuntGroupTitleLayout.
     */
    @NonNull
    public static HgTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Explicit null check, because @NonNull is not enforced at run time and inflate needs a
        // parent to merge into.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // There is no attachToRoot argument: with a non-null parent, the inflater attaches the
        // merged children to it, and bind then searches parent for them.
        inflater.inflate(R.layout.hg_title_layout, parent);
        return bind(parent);
    }
}
