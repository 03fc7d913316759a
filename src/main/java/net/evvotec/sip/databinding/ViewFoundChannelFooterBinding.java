package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding with one LinearLayout root and a single text view, both set once by the constructor.
 */
public final class ViewFoundChannelFooterBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView text;

    public ViewFoundChannelFooterBinding(LinearLayout linearLayout, TextView textView) {
        this.rootLayout = linearLayout;
        this.text = textView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
