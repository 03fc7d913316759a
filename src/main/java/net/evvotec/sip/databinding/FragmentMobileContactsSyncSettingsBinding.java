package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/**
 * loadingBinding is a nested binding rather than a view. Its views are reached through its own
 * fields.
 */
public final class FragmentMobileContactsSyncSettingsBinding implements ViewBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final LinearLayout optionsLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final SwitchCompat syncSwitch;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ViewLoadingBinding loadingBinding;

    /**
     * optionsLayout and footerLayout are both LinearLayouts, and statusText and hintText are both
     * TextViews. Each pair sits far apart in the list, so a swap compiles and binds the wrong
     * view.
     */
    public FragmentMobileContactsSyncSettingsBinding(@NonNull FrameLayout rootLayout, @NonNull SwitchCompat syncSwitch, @NonNull LinearLayout optionsLayout, @NonNull ScrollView scrollView, @NonNull ViewLoadingBinding loadingBinding, @NonNull TextView statusText, @NonNull Button actionButton, @NonNull TextView hintText, @NonNull LinearLayout footerLayout) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.hintText = hintText;
        this.footerLayout = footerLayout;
        this.optionsLayout = optionsLayout;
        this.scrollView = scrollView;
        this.syncSwitch = syncSwitch;
        this.statusText = statusText;
        this.loadingBinding = loadingBinding;
    }

    /**
     * Returns the view passed as rootLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
