/*
 * Binds the list_item_attendee layout: a ConstraintLayout root with a TextView, a ProgressBar, an
 * ImageButton and six ImageViews. bind resolves all nine ids one after another in field order; the
 * first id with no view ends binding by throwing through missing, and only when all nine are found
 * does it construct the binding. Both inflate overloads finish by calling bind on the inflated
 * root, so inflating and binding an existing root run the same checks.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;

public final class ListItemAttendeeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The nine view fields are final and non-null; bind makes sure each was found before
     * construction.
     */
    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView muteIcon;

    @NonNull
    public final ImageView videoIcon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final ImageView handIcon;

    @NonNull
    public final ImageView pinIcon;

    @NonNull
    public final ImageButton moreButton;

    /**
     * Private, so construction goes through bind and its nine checks.
     */
    private ListItemAttendeeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar, @NonNull ImageView muteIcon, @NonNull ImageView videoIcon, @NonNull TextView nameText, @NonNull ProgressBar progressBar, @NonNull ImageView statusIcon, @NonNull ImageView handIcon, @NonNull ImageView pinIcon, @NonNull ImageButton moreButton) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.muteIcon = muteIcon;
        this.videoIcon = videoIcon;
        this.nameText = nameText;
        this.progressBar = progressBar;
        this.statusIcon = statusIcon;
        this.handIcon = handIcon;
        this.pinIcon = pinIcon;
        this.moreButton = moreButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemAttendeeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching; the caller adds the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemAttendeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned View is the item root that bind needs; the
        // result is attached next only when requested.
        View root = inflater.inflate(R.layout.list_item_attendee, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated list_item_attendee layout; a missing view fails with its id name.
     */
    @NonNull
    public static ListItemAttendeeBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the same order as the fields; changing the order changes which id the
        // exception names when several are missing.
        id = R.id.avatar;
        ImageView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
            return missing(rootView, id);
        }
        id = R.id.muteIcon;
        ImageView muteIcon = ViewBindings.findChildViewById(rootView, id);
        if (muteIcon == null) {
            return missing(rootView, id);
        }
        id = R.id.videoIcon;
        ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
        if (videoIcon == null) {
            return missing(rootView, id);
        }
        id = R.id.nameText;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
            return missing(rootView, id);
        }
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            return missing(rootView, id);
        }
        id = R.id.statusIcon;
        ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
        if (statusIcon == null) {
            return missing(rootView, id);
        }
        id = R.id.handIcon;
        ImageView handIcon = ViewBindings.findChildViewById(rootView, id);
        if (handIcon == null) {
            return missing(rootView, id);
        }
        // Trace: with pinIcon absent, the seven lookups before it succeeded, missing gets
        // R.id.pinIcon, and moreButton is never searched.
        id = R.id.pinIcon;
        ImageView pinIcon = ViewBindings.findChildViewById(rootView, id);
        if (pinIcon == null) {
            return missing(rootView, id);
        }
        id = R.id.moreButton;
        // Typed by assignment to ImageButton; a view of another class under this id throws
        // ClassCastException rather than going to missing.
        ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
        if (moreButton == null) {
            return missing(rootView, id);
        }
        return new ListItemAttendeeBinding((ConstraintLayout) rootView, avatar, muteIcon, videoIcon, nameText, progressBar, statusIcon, handIcon, pinIcon, moreButton);
    }

    /**
     * The message carries the resource name of the id, resolved through the root's Resources.
     */
    private static ListItemAttendeeBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
