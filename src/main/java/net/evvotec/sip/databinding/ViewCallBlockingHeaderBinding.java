package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ViewCallBlockingHeaderBinding implements ViewBinding {
    public final View dividerView;
    public final TextView headerText;
    public final LinearLayout rootView;

    /**
     * The parameters run root, header text, then divider. The divider is a plain View.
     */
    public ViewCallBlockingHeaderBinding(LinearLayout linearLayout, TextView textView, View view) {
        this.rootView = linearLayout;
        this.headerText = textView;
        this.dividerView = view;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
