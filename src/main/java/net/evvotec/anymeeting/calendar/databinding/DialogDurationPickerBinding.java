/*
 * Declares a final ViewBinding implementation whose only member is an override of getRoot.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogDurationPickerBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
