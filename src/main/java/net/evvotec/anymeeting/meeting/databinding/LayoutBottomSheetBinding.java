/*
 * Gives typed access to the layout_bottom_sheet layout, a LinearLayout root holding five required
 * TextViews: nameText, trustedText, raiseHandText, muteText and removeText. inflate produces the
 * root and passes it to bind, or bind takes a root inflated elsewhere; bind looks the five up in
 * that order and throws at the first one absent.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;

public final class LayoutBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView trustedText;

    @NonNull
    public final TextView raiseHandText;

    @NonNull
    public final TextView muteText;

    @NonNull
    public final TextView removeText;

    /**
     * Only bind calls this; all five text parameters share one type, so swapping two in the call
     * would compile and bind each field to the other's view.
     */
    private LayoutBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull TextView trustedText, @NonNull TextView raiseHandText, @NonNull TextView muteText, @NonNull TextView removeText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.trustedText = trustedText;
        this.raiseHandText = raiseHandText;
        this.muteText = muteText;
        this.removeText = removeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the LinearLayout root for bind; a parent passed
        // here only provides layout params until the addView below.
        View root = inflater.inflate(R.layout.layout_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated layout_bottom_sheet layout; a missing view fails with its id name.
     */
    @NonNull
    public static LayoutBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // If both nameText and removeText are absent, the exception names nameText, since lookups
        // stop at the first failure.
        id = R.id.nameText;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
            return missing(rootView, id);
        }
        id = R.id.trustedText;
        TextView trustedText = ViewBindings.findChildViewById(rootView, id);
        if (trustedText == null) {
            return missing(rootView, id);
        }
        id = R.id.raiseHandText;
        TextView raiseHandText = ViewBindings.findChildViewById(rootView, id);
        if (raiseHandText == null) {
            return missing(rootView, id);
        }
        id = R.id.muteText;
        TextView muteText = ViewBindings.findChildViewById(rootView, id);
        if (muteText == null) {
            return missing(rootView, id);
        }
        id = R.id.removeText;
        TextView removeText = ViewBindings.findChildViewById(rootView, id);
        if (removeText == null) {
            return missing(rootView, id);
        }
        // Throws ClassCastException if rootView is not a LinearLayout.
        return new LayoutBottomSheetBinding((LinearLayout) rootView, nameText, trustedText, raiseHandText, muteText, removeText);
    }

    /**
     * Always throws, declared with the binding type so bind can write return missing(rootView,
     * id).
     */
    private static LayoutBottomSheetBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
