package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.CounterView;
import net.evvotec.sip.ui.component.widgets.FontTextView;

public final class ViewMessageHistoryCompanySmsItemListItemBinding implements ViewBinding {
    public final CounterView counter;
    public final FontTextView message;
    public final ConstraintLayout rootLayout;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Argument order is root, title, counter, subtitle, message. Title and subtitle are both
     * TextView, so swapping them compiles but binds the wrong view.
     */
    public ViewMessageHistoryCompanySmsItemListItemBinding(ConstraintLayout constraintLayout, TextView textView, CounterView counterView, TextView textView2, FontTextView fontTextView) {
        this.rootLayout = constraintLayout;
        this.title = textView;
        this.counter = counterView;
        this.subtitle = textView2;
        this.message = fontTextView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
