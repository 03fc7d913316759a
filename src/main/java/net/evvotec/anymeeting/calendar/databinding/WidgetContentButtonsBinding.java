package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the widget button row. It exposes no view fields.
 */
public final class WidgetContentButtonsBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
