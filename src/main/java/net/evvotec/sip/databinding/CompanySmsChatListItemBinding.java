package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.CounterView;
import net.evvotec.sip.ui.component.widgets.FontTextView;

/**
 * Chat list item binding. Several fields share a type, so the argument positions decide which view
 * each field gets.
 */
public final class CompanySmsChatListItemBinding implements ViewBinding {

    public final ImageView avatarView;

    public final CounterView counterView;

    public final FontTextView nameView;

    public final ImageView typeIconView;

    public final ConstraintLayout rootView;

    public final ImageView statusIconView;

    public final ImageView readIconView;

    public final TextView previewView;

    public final View presenceView;

    public final TextView timeView;

    public final TextView titleView;

    /**
     * ImageViews map in order to avatar, status, read and type icons. TextViews map in order to
     * title, time and preview. A swap of same-type arguments compiles but binds the wrong view.
     */
    public CompanySmsChatListItemBinding(ConstraintLayout constraintLayout, ImageView imageView, View view, TextView textView, ImageView imageView2, TextView textView2, ImageView imageView3, CounterView counterView, TextView textView3, ImageView imageView4, FontTextView fontTextView) {
        this.rootView = constraintLayout;
        this.avatarView = imageView;
        this.presenceView = view;
        this.titleView = textView;
        this.statusIconView = imageView2;
        this.timeView = textView2;
        this.readIconView = imageView3;
        this.counterView = counterView;
        this.previewView = textView3;
        this.typeIconView = imageView4;
        this.nameView = fontTextView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
