/*
 * Declares a final class implementing ViewBinding that holds no view references and has no factory
 * methods.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogScheduleTabletBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
