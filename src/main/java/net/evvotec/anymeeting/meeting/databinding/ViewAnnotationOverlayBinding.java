/*
 * A ViewBinding with no state whose getRoot returns null.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewAnnotationOverlayBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
