/*
 * A ViewBinding with no fields and no bind method; its getRoot returns null.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LayoutEmojiContentBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }

}
