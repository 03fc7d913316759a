/*
 * Layout-change listener that holds two untyped objects and a selector. On each layout pass it
 * casts the objects to the types the selected case needs and hands them to a notes-layout or
 * scroll-elevation helper.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import net.evvotec.anymeeting.calendar.databinding.LayoutMeetingDetailsBinding;
import net.evvotec.anymeeting.extensions.ui.ScrollViewKt;

public final class DetailsLayoutChangeListener implements View.OnLayoutChangeListener {
    public final Object first;
    public final int selector;
    public final Object second;

    /**
     * The argument order differs from the click listeners: the selector comes first, followed by
     * the two objects.
     */
    public DetailsLayoutChangeListener(int i, Object obj, Object obj2) {
        this.selector = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.selector) {
            case 0:
                // Only this case receives the view and all eight old and new bound values. The
                // other cases ignore the geometry.
                NotesLayoutKt.onNotesLayoutChange((LayoutMeetingDetailsBinding) this.first, (Fragment) this.second, view, i, i2, i3, i4, i5, i6, i7, i8);
                return;
            case 1:
                // Case 1 needs first to be a ScrollView and second to be a LinearLayout. The
                // default case needs a NestedScrollView and a ConstraintLayout. Any other types
                // throw ClassCastException here.
                ScrollViewKt.updateElevationOnScroll((ScrollView) this.first, (LinearLayout) this.second);
                return;
            default:
                ScrollViewKt.updateElevationOnScroll((NestedScrollView) this.first, (ConstraintLayout) this.second);
                return;
        }
    }
}
