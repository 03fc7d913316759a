/*
 * Binds the layout_meeting_tabs layout, a LinearLayout root holding three TabImageView children,
 * into final fields. Callers get a binding from an inflate overload or from bind on an existing
 * root. bind looks each child up by id, and missing turns the first absent one into an exception
 * naming its resource.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;
import net.evvotec.anymeeting.meeting.ui.features.common.widgets.TabImageView;

public final class LayoutMeetingTabsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabImageView attendeesTab;

    @NonNull
    public final TabImageView chatTab;

    @NonNull
    public final TabImageView notesTab;

    /**
     * Private, so instances come only from bind, and every field is non-null once construction
     * finishes.
     */
    private LayoutMeetingTabsBinding(@NonNull LinearLayout rootView, @NonNull TabImageView attendeesTab, @NonNull TabImageView chatTab, @NonNull TabImageView notesTab) {
        this.rootView = rootView;
        this.attendeesTab = attendeesTab;
        this.chatTab = chatTab;
        this.notesTab = notesTab;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMeetingTabsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the root's layout_ attributes are not turned into
        // LayoutParams for any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMeetingTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_meeting_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated layout_meeting_tabs layout; a missing view fails with its id name.
     */
    @NonNull
    public static LayoutMeetingTabsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order. For example, if chatTab is absent, attendeesTab was found,
        // the exception names chatTab, and notesTab is never looked up.
        id = R.id.attendeesTab;
        TabImageView attendeesTab = ViewBindings.findChildViewById(rootView, id);
        if (attendeesTab == null) {
            return missing(rootView, id);
        }
        id = R.id.chatTab;
        TabImageView chatTab = ViewBindings.findChildViewById(rootView, id);
        if (chatTab == null) {
            return missing(rootView, id);
        }
        id = R.id.notesTab;
        TabImageView notesTab = ViewBindings.findChildViewById(rootView, id);
        if (notesTab == null) {
            return missing(rootView, id);
        }
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new LayoutMeetingTabsBinding((LinearLayout) rootView, attendeesTab, chatTab, notesTab);
    }

    /**
     * Declared to return the binding type so bind can write return missing(...), but it always
     * throws; getResourceName yields the package:type/entry name used in the message.
     */
    private static LayoutMeetingTabsBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
