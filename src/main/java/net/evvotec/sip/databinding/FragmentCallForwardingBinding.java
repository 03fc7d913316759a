package net.evvotec.sip.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one inflated layout. Every field is final and set once in the constructor, so
 * a binding never points at a different view later.
 */
public final class FragmentCallForwardingBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final WebView webView;

    /**
     * Arguments are positional and not in field order. primaryText and secondaryText share a type,
     * so swapping them still compiles but wires the wrong views.
     */
    public FragmentCallForwardingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView primaryText,
            @NonNull TextView secondaryText, @NonNull LinearLayout contentLayout,
            @NonNull ImageView imageView, @NonNull ProgressBar progressBar,
            @NonNull WebView webView, @NonNull Button button) {
        this.rootView = rootView;
        this.button = button;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.primaryText = primaryText;
        this.progressBar = progressBar;
        this.secondaryText = secondaryText;
        this.webView = webView;
    }

    /**
     * Returns the same object stored in rootView. Read the field directly when the
     * ConstraintLayout type is needed.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
