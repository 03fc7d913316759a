/*
 * Implements ViewBinding with nothing bound; getRoot simply returns null.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LayoutPopupMeetingArrowBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
