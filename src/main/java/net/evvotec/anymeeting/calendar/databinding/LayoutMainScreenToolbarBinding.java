package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Nested in FragmentCalendarBinding as toolbarBinding. Its root is an AppBarLayout, and the
 * Toolbar is bound separately.
 */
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
}
