/*
 * A ViewBinding holding no views; its getRoot returns null.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ListItemVideoFilterBlurBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
