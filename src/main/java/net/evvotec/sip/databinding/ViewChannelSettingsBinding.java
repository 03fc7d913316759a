package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a channel settings block. With no inflate or bind method, it is built only
 * through the constructor.
 */
public final class ViewChannelSettingsBinding implements ViewBinding {
    public final TextView description;
    public final LinearLayout container;
    public final TextView hint;
    public final TextView label;
    public final ConstraintLayout rootLayout;
    public final Group optionsGroup;
    public final View separatorBottom;
    public final View separatorTop;
    public final View spacer;
    public final TextView title;
    public final SwitchCompat toggle;
    public final TextView value;

    /**
     * The twelve arguments differ from field order. Title follows container, separatorTop precedes
     * separatorBottom, and label, value, hint follow spacer.
     */
    public ViewChannelSettingsBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, TextView textView, View view, View view2, Group group, TextView textView2, View view3, TextView textView3, TextView textView4, TextView textView5, SwitchCompat switchCompat) {
        this.rootLayout = constraintLayout;
        this.container = linearLayout;
        this.title = textView;
        this.separatorTop = view;
        this.separatorBottom = view2;
        this.optionsGroup = group;
        this.description = textView2;
        this.spacer = view3;
        this.label = textView3;
        this.value = textView4;
        this.hint = textView5;
        this.toggle = switchCompat;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
