package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a LinearLayoutCompat root and one TextView, titleText. getRoot returns the root, not the
 * text.
 */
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
}
