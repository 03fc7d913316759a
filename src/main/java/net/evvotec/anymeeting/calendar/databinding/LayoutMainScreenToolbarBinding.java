/*
 * Binds the layout_main_screen_toolbar layout: an AppBarLayout root that must contain a Toolbar.
 * FragmentCalendarBinding binds an included copy through bind. inflate builds a new tree and then
 * calls bind, which finds the Toolbar by id or throws naming it.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.calendar.R;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class LayoutMainScreenToolbarBinding implements ViewBinding {

    public final AppBarLayout rootLayout;

    public final Toolbar toolbar;

    public LayoutMainScreenToolbarBinding(AppBarLayout appBarLayout, Toolbar toolbar) {
        this.rootLayout = appBarLayout;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }

    public static LayoutMainScreenToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutMainScreenToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only gives layout params. The addView below attaches
        // when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_main_screen_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by its id; a missing one throws NullPointerException naming the id.
     */
    public static LayoutMainScreenToolbarBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The root is cast after the Toolbar is found, so an include whose root is not an
            // AppBarLayout throws ClassCastException here.
            return new LayoutMainScreenToolbarBinding((AppBarLayout) rootView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
