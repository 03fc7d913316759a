/*
 * Binds the view_pallet_color layout, which is a ConstraintLayout root holding two child views,
 * firstColor and ring. inflate creates the layout and gives its root to bind. bind looks up
 * firstColor, then ring, and throws through missing with the name of the first id it cannot find.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;

public final class ViewPalletColorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so the layout may use any view class for this id without failing the
     * binding.
     */
    @NonNull
    public final View firstColor;

    @NonNull
    public final View ring;

    private ViewPalletColorBinding(@NonNull ConstraintLayout rootView, @NonNull View firstColor, @NonNull View ring) {
        this.rootView = rootView;
        this.firstColor = firstColor;
        this.ring = ring;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPalletColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPalletColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the view is attached afterwards by addView so
        // that bind sees the inflated root. A null parent with attachToParent true throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.view_pallet_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated view_pallet_color layout; a missing view fails with its id name.
     */
    @NonNull
    public static ViewPalletColorBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.firstColor;
        // Looks among the root's descendants, never at the root itself.
        View firstColor = ViewBindings.findChildViewById(rootView, id);
        if (firstColor == null) {
            return missing(rootView, id);
        }
        // id is overwritten before each lookup so missing names the view that was just searched
        // for. For example, a layout with firstColor but no ring reports ring.
        id = R.id.ring;
        View ring = ViewBindings.findChildViewById(rootView, id);
        if (ring == null) {
            return missing(rootView, id);
        }
        // Requires the root to be a ConstraintLayout, otherwise ClassCastException.
        return new ViewPalletColorBinding((ConstraintLayout) rootView, firstColor, ring);
    }

    /**
     * Always throws; its return type exists only for the return missing(...) form in bind.
     */
    private static ViewPalletColorBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
