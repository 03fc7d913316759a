/*
 * Binds the layout_stats_debug_overlay layout, whose ConstraintLayout root is also exposed as
 * content, with a TextView and an ImageView looked up by id. inflate produces the root, bind casts
 * it and resolves statsText and then toggleButton, and the private constructor stores the results.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;

public final class LayoutStatsDebugOverlayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as getRoot returns, since bind assigns the root to both.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final TextView statsText;

    @NonNull
    public final ImageView toggleButton;

    private LayoutStatsDebugOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content, @NonNull TextView statsText, @NonNull ImageView toggleButton) {
        this.rootView = rootView;
        this.content = content;
        this.statsText = statsText;
        this.toggleButton = toggleButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutStatsDebugOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutStatsDebugOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root LayoutParams for the parent
        // without attaching it; attaching, if asked, happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_stats_debug_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated layout_stats_debug_overlay layout; a missing view fails with its id name.
     */
    @NonNull
    public static LayoutStatsDebugOverlayBinding bind(@NonNull View rootView) {
        int id;
        // content comes from a cast, not a lookup, so a root that is not a ConstraintLayout fails
        // here with ClassCastException before any id is checked.
        ConstraintLayout content = (ConstraintLayout) rootView;
        id = R.id.statsText;
        TextView statsText = ViewBindings.findChildViewById(rootView, id);
        if (statsText == null) {
            return missing(rootView, id);
        }
        // Searched only after statsText was found; if statsText is absent, the exception names
        // statsText and this line is never reached.
        id = R.id.toggleButton;
        ImageView toggleButton = ViewBindings.findChildViewById(rootView, id);
        if (toggleButton == null) {
            return missing(rootView, id);
        }
        return new LayoutStatsDebugOverlayBinding((ConstraintLayout) rootView, content, statsText, toggleButton);
    }

    /**
     * Always throws; the return type only lets bind return its result.
     */
    private static LayoutStatsDebugOverlayBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
