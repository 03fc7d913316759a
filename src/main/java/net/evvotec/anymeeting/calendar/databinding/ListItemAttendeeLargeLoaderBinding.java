/*
 * Declares a final ViewBinding implementation with no view fields, whose only member is the
 * getRoot override.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ListItemAttendeeLargeLoaderBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
