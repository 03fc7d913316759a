package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The day label is itself the root view, so there is no separate container.
 */
public final class ListItemDateSelectorDayBinding implements ViewBinding {
    public final TextView dateLabel;
    public final TextView dayLabel;

    /**
     * The first argument becomes dayLabel and the root; the second becomes dateLabel.
     */
    public ListItemDateSelectorDayBinding(TextView textView, TextView textView2) {
        this.dayLabel = textView;
        this.dateLabel = textView2;
    }

    @Override
    public final View getRoot() {
        return dayLabel;
    }
}
