package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.CounterView;
import net.evvotec.sip.ui.component.widgets.FontTextView;
import net.evvotec.sip.ui.component.widgets.avatar.SelectableAvatarWithPresenceView;

public final class ViewMessageHistoryListItemBinding implements ViewBinding {
    public final SelectableAvatarWithPresenceView avatar;
    public final ImageView attachment;
    public final ImageView badge;
    public final CounterView counter;
    public final ImageView icon;
    public final ImageView indicator;
    public final FontTextView message;
    public final TextView time;
    public final ImageView checkmark;
    public final ConstraintLayout rootLayout;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Argument order differs from field order: root, title, avatar, subtitle, icon, badge,
     * counter, indicator, time, checkmark, message, attachment. Five are ImageView, so a misplaced
     * one still compiles and wires the wrong field.
     */
    public ViewMessageHistoryListItemBinding(ConstraintLayout constraintLayout, TextView textView, SelectableAvatarWithPresenceView selectableAvatarWithPresenceView, TextView textView2, ImageView imageView, ImageView imageView2, CounterView counterView, ImageView imageView3, TextView textView3, ImageView imageView4, FontTextView fontTextView, ImageView imageView5) {
        this.rootLayout = constraintLayout;
        this.title = textView;
        this.avatar = selectableAvatarWithPresenceView;
        this.subtitle = textView2;
        this.icon = imageView;
        this.badge = imageView2;
        this.counter = counterView;
        this.indicator = imageView3;
        this.time = textView3;
        this.checkmark = imageView4;
        this.message = fontTextView;
        this.attachment = imageView5;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
