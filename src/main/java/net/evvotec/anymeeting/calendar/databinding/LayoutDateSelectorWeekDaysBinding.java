/*
 * Binds the layout_date_selector_week_days layout, keeping only its LinearLayout root with no
 * child lookups. FragmentCalendarBinding wraps an included copy through bind, and inflate builds a
 * fresh tree before calling it.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import net.evvotec.anymeeting.calendar.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutDateSelectorWeekDaysBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public LayoutDateSelectorWeekDaysBinding(LinearLayout linearLayout) {
        this.rootLayout = linearLayout;
    }

    /**
     * The covariant return type gives callers the LinearLayout without a cast while still
     * satisfying ViewBinding.getRoot.
     */
    @Override // androidx.viewbinding.ViewBinding
    public final LinearLayout getRoot() {
        return this.rootLayout;
    }

    public static LayoutDateSelectorWeekDaysBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutDateSelectorWeekDaysBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_date_selector_week_days, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The binding holds only the root view.
     */
    public static LayoutDateSelectorWeekDaysBinding bind(View rootView) {
        // The cast is the only validation; any other root type throws ClassCastException.
        return new LayoutDateSelectorWeekDaysBinding((LinearLayout) rootView);
    }
}
