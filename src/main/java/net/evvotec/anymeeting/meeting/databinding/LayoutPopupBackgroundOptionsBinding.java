/*
 * A ViewBinding that declares no fields; getRoot returns null on every call.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LayoutPopupBackgroundOptionsBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
