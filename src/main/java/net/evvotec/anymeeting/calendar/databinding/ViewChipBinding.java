/*
 * Binding type for the chip view; it implements ViewBinding with getRoot as its only method and
 * has no fields or factory methods.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewChipBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
