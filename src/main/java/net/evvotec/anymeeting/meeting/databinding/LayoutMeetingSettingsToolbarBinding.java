/*
 * A ViewBinding with no fields whose getRoot always returns null.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LayoutMeetingSettingsToolbarBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
