/*
 * Declares a final ViewBinding implementation that keeps no views and offers no inflate or bind
 * factories.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FragmentScheduleNavigationBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
