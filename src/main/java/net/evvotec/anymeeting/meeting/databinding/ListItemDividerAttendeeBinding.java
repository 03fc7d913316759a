/*
 * Binds the list_item_divider_attendee layout, a LinearLayout root with a TextView and an
 * ImageView. inflate inflates the root and hands it to bind, which looks up title and then
 * menuButton and constructs the binding only when both exist.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;

public final class ListItemDividerAttendeeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView menuButton;

    private ListItemDividerAttendeeBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull ImageView menuButton) {
        this.rootView = rootView;
        this.title = title;
        this.menuButton = menuButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemDividerAttendeeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument overload with a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemDividerAttendeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned View is the root; a true attachToParent with
        // a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.list_item_divider_attendee, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated list_item_divider_attendee layout; a missing view fails with its id name.
     */
    @NonNull
    public static ListItemDividerAttendeeBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            return missing(rootView, id);
        }
        // Reached only when title was found; if both are absent the exception names title.
        id = R.id.menuButton;
        ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
        if (menuButton == null) {
            return missing(rootView, id);
        }
        // The root must be a LinearLayout or this cast throws ClassCastException.
        return new ListItemDividerAttendeeBinding((LinearLayout) rootView, title, menuButton);
    }

    /**
     * Always throws; its return type just lets bind return it.
     */
    private static ListItemDividerAttendeeBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
