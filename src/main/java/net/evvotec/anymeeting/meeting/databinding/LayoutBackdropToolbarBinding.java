/*
 * Wraps an AppBarLayout root; only bind is offered, and it returns a binding just when a Toolbar
 * child with the fixed id is found.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class LayoutBackdropToolbarBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBarLayout;

    public LayoutBackdropToolbarBinding(@NonNull AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    public static LayoutBackdropToolbarBinding bind(@NonNull View view) {
        // A literal resource id for the Toolbar child; its resource name goes into the exception
        // when that child is absent.
        int    id = 2131363553;
        // Throws ClassCastException if view is not an AppBarLayout, before the child is checked.
        AppBarLayout appBarLayout = (AppBarLayout) view;
        // The toolbar child is required even though the binding does not keep it
        if ((Toolbar) ViewBindings.findChildViewById(view, id) != null) return new LayoutBackdropToolbarBinding(appBarLayout);

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return appBarLayout;
    }

}
