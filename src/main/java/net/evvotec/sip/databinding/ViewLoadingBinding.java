package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewLoadingBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ProgressBar progressBar;
    public final TextView text;

    public ViewLoadingBinding(LinearLayout linearLayout, ProgressBar progressBar, TextView textView) {
        this.rootLayout = linearLayout;
        this.progressBar = progressBar;
        this.text = textView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Binds an already inflated view, which must be a LinearLayout or the cast fails. Both lookups
     * run inside that view.
     */
    public static ViewLoadingBinding bind(View view) {
        // i names the current lookup, so the exception reports which of the two views was null.
        int i = 2131362509;
        ProgressBar progressBar = (ProgressBar) ViewBindings.a(2131362509, view);
        if (progressBar != null) {
            i = 2131362515;
            TextView textView = (TextView) ViewBindings.a(2131362515, view);
            if (textView != null) {
                return new ViewLoadingBinding((LinearLayout) view, progressBar, textView);
            }
        }
        // Reached only on a null lookup; the message carries the resource name of id i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
