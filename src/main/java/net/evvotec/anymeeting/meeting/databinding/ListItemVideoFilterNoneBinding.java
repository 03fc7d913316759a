/*
 * A ViewBinding with no fields; getRoot yields null on every call.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ListItemVideoFilterNoneBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
