package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ViewPhoneListItemBinding implements ViewBinding {
    public final TextView label;
    public final TextView number;
    public final LinearLayout rootLayout;

    /**
     * Label precedes number. Both are TextView, so swapping them compiles but swaps the fields.
     */
    public ViewPhoneListItemBinding(LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.rootLayout = linearLayout;
        this.label = textView;
        this.number = textView2;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
