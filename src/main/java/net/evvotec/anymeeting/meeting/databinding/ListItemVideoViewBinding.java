/*
 * Implements ViewBinding without binding anything; getRoot returns null.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ListItemVideoViewBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
