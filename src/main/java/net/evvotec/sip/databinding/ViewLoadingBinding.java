/*
 * Binds the loading layout, a LinearLayout root holding a required progress bar and text view.
 * bind checks the progress bar first, then the text, and throws naming the first one missing.
 * inflate creates the view, optionally attaches it, then calls bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class ViewLoadingBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ProgressBar progressBar;
    public final TextView text;

    /**
     * The arguments map to rootLayout, progressBar and text in the order given.
     */
    public ViewLoadingBinding(LinearLayout linearLayout, ProgressBar progressBar, TextView textView) {
        this.rootLayout = linearLayout;
        this.progressBar = progressBar;
        this.text = textView;
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * view must be the inflated LinearLayout root, because it is cast without a check.
     */
    public static ViewLoadingBinding bind(View view) {
        // i starts at empty_progress and moves to empty_text only after the progress bar is found.
        int i = R.id.empty_progress;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.empty_progress);
        if (progressBar != null) {
            i = R.id.empty_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.empty_text);
            if (textView != null) {
                return new ViewLoadingBinding((LinearLayout) view, progressBar, textView);
            }
        }
        // For example, with a progress bar present but no text view, i is R.id.empty_text and the
        // message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_loading, parent, false);
        // attachToParent true with a null parent throws. The view is added before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
