/*
 * Binds the fragment_settings_calendar layout: a LinearLayoutCompat root with one required
 * TextView. inflate creates the tree and passes its root to bind, which finds the TextView by id
 * and throws naming it when absent.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.calendar.R;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class FragmentSettingsCalendarBinding implements ViewBinding {

    public final LinearLayoutCompat rootLayout;

    public final TextView titleText;

    public FragmentSettingsCalendarBinding(LinearLayoutCompat linearLayoutCompat, TextView textView) {
        this.rootLayout = linearLayoutCompat;
        this.titleText = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }

    public static FragmentSettingsCalendarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSettingsCalendarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only provides layout params. The addView below attaches
        // the root when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_settings_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by its id; a missing one throws NullPointerException naming the id.
     */
    public static FragmentSettingsCalendarBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The root cast comes after the lookup, so a root that contains titleText but is not a
            // LinearLayoutCompat throws ClassCastException here.
            return new FragmentSettingsCalendarBinding((LinearLayoutCompat) rootView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
