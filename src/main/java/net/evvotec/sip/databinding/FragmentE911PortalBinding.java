package net.evvotec.sip.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds references to the views of one inflated layout and creates none itself. The views belong
 * to the hierarchy under rootLayout.
 */
public final class FragmentE911PortalBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final WebView webView;

    /**
     * Arguments are positional and not in field order. subtitleText comes before titleText, and
     * both are TextViews, so swapping them compiles and only shows up on screen.
     */
    public FragmentE911PortalBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull LinearLayout buttonContainer, @NonNull ImageView iconImage, @NonNull ProgressBar loadingBar, @NonNull WebView webView, @NonNull Button actionButton, @NonNull ConstraintLayout contentLayout, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.buttonContainer = buttonContainer;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.loadingBar = loadingBar;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.webView = webView;
    }

    /**
     * Returns the view passed as rootLayout. This is the view a fragment attaches as its content.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
