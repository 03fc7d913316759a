/*
 * Implements ViewBinding for the dialog fragment animation container with only a getRoot method.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogFragmentAnimationContainerBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
