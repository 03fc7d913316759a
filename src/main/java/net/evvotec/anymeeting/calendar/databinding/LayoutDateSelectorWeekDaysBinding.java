package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Nested in FragmentCalendarBinding as weekDaysBinding, it exposes only its LinearLayout root.
 */
public final class LayoutDateSelectorWeekDaysBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public LayoutDateSelectorWeekDaysBinding(LinearLayout linearLayout) {
        this.rootLayout = linearLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
